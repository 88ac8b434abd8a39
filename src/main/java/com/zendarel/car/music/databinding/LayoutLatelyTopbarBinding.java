/*
 * Gives typed access to the views of R.layout.layout_lately_topbar, including two ConstraintLayout
 * Group views and a SlidingTabLayout from the flyco library. Both inflate methods finish in bind,
 * which also takes a root inflated elsewhere. All 12 views are required: bind checks them in field
 * order and throws on the first one missing, so a built instance has no null fields. The object is
 * immutable, and its fields are the live views of the hierarchy.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;

public final class LayoutLatelyTopbarBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group allGroup;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnSelectedAll;

  @NonNull
  public final Group editGroup;

  @NonNull
  public final ImageButton ibCancel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private LayoutLatelyTopbarBinding(@NonNull ConstraintLayout rootView, @NonNull Group allGroup,
      @NonNull Button btnDel, @NonNull Button btnSelectedAll, @NonNull Group editGroup,
      @NonNull ImageButton ibCancel, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSetting, @NonNull SlidingTabLayout tab,
      @NonNull TextView tvAll, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.allGroup = allGroup;
    this.btnDel = btnDel;
    this.btnSelectedAll = btnSelectedAll;
    this.editGroup = editGroup;
    this.ibCancel = ibCancel;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivPlay = ivPlay;
    this.ivSetting = ivSetting;
    this.tab = tab;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static LayoutLatelyTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLatelyTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while passing attach false yields layout params that suit parent,
    // and the attach decision waits until the next step.
    View root = inflater.inflate(R.layout.layout_lately_topbar, parent, false);
    // A true attachToParent requires a non-null parent. The root is added before bind, so it stays
    // in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent view, or ClassCastException when rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutLatelyTopbarBinding bind(@NonNull View rootView) {
    String missingId;
    // Each required lookup first records its field name in missingId. A break then jumps past the
    // return, straight to the throw with that name.
    missingId: {
      missingId = "allGroup";
      // The message uses field names, not resource ids: an absent all_group is reported as
      // allGroup.
      Group allGroup = rootView.findViewById(R.id.all_group);
      if (allGroup == null) {
        break missingId;
      }

      missingId = "btnDel";
      Button btnDel = rootView.findViewById(R.id.btn_del);
      if (btnDel == null) {
        break missingId;
      }

      missingId = "btnSelectedAll";
      Button btnSelectedAll = rootView.findViewById(R.id.btn_selected_all);
      if (btnSelectedAll == null) {
        break missingId;
      }

      missingId = "editGroup";
      Group editGroup = rootView.findViewById(R.id.edit_group);
      if (editGroup == null) {
        break missingId;
      }

      missingId = "ibCancel";
      ImageButton ibCancel = rootView.findViewById(R.id.ib_cancel);
      if (ibCancel == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingId = "ivSetting";
      ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      missingId = "tab";
      // The declared type is the library's SlidingTabLayout, so the view under R.id.tab must be of
      // that class.
      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all 12 lookups returned non-null views.
      return new LayoutLatelyTopbarBinding((ConstraintLayout) rootView, allGroup, btnDel,
          btnSelectedAll, editGroup, ibCancel, ivBack, ivEdit, ivPlay, ivSetting, tab, tvAll,
          tvCancel);
    }
    // If several views are missing, only the first in check order, starting with allGroup and
    // ending with tvCancel, is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
