/*
 * Gives typed access to the views of the activity_local_music layout, including a RecyclerView, an
 * included bottombar and a ConstraintLayout Group called editGroup. inflate builds the tree from
 * that layout, and bind resolves every required ID in a fixed order. The private constructor then
 * stores the results. If any lookup fails, bind throws naming that view and no instance is
 * created, so all fields of an instance are non-null, and getRoot returns the outer
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivityLocalMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wrapped in IncludeMiniBarBinding, the type that ActivityLatelyPlayBinding and
   * ActivityMainBinding also use for their bottombar include.
   */
  @NonNull
  public final IncludeMiniBarBinding bottombar;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnSelectedAll;

  /**
   * A constraintlayout Group applies its visibility to the views it references in the layout.
   * Toggling editGroup therefore shows or hides those views together.
   */
  @NonNull
  public final Group editGroup;

  @NonNull
  public final ImageButton ibCancel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScanicon;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoAdd;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvStartscan;

  /**
   * Private, since bind is the only caller and passes views it has already null-checked.
   */
  private ActivityLocalMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMiniBarBinding bottombar, @NonNull Button btnDel,
      @NonNull Button btnSelectedAll, @NonNull Group editGroup, @NonNull ImageButton ibCancel,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivScan,
      @NonNull ImageView ivScanicon, @NonNull RecyclerView rvContent, @NonNull TextView tvAdd,
      @NonNull TextView tvBack, @NonNull TextView tvCancel, @NonNull TextView tvNoAdd,
      @NonNull TextView tvScan, @NonNull TextView tvStartscan) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.btnDel = btnDel;
    this.btnSelectedAll = btnSelectedAll;
    this.editGroup = editGroup;
    this.ibCancel = ibCancel;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivScan = ivScan;
    this.ivScanicon = ivScanicon;
    this.rvContent = rvContent;
    this.tvAdd = tvAdd;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvNoAdd = tvNoAdd;
    this.tvScan = tvScan;
    this.tvStartscan = tvStartscan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not the parent. Attaching,
    // when requested, is done separately by addView, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicBinding bind(@NonNull View rootView) {
    String missingId;
    // Every step sets missingId first, then looks the view up and breaks to the throw on null.
    // Checks therefore run in this order and stop at the first failure. For example, a layout with
    // bottombar, btn_del and btn_selected_all but no edit_group throws Missing required view with
    // ID: editGroup.
    missingId: {
      missingId = "bottombar";
      View bottombar = rootView.findViewById(R.id.bottombar);
      if (bottombar == null) {
        break missingId;
      }
      // The bottombar include is bound as soon as it is found, before the remaining IDs are
      // checked.
      IncludeMiniBarBinding binding_bottombar = IncludeMiniBarBinding.bind(bottombar);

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
      // findViewById returns the Group helper itself. If the view under this ID is of another
      // class, the assignment throws ClassCastException.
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

      missingId = "ivScan";
      ImageView ivScan = rootView.findViewById(R.id.iv_scan);
      if (ivScan == null) {
        break missingId;
      }

      missingId = "ivScanicon";
      ImageView ivScanicon = rootView.findViewById(R.id.iv_scanicon);
      if (ivScanicon == null) {
        break missingId;
      }

      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      missingId = "tvAdd";
      TextView tvAdd = rootView.findViewById(R.id.tv_add);
      if (tvAdd == null) {
        break missingId;
      }

      missingId = "tvBack";
      TextView tvBack = rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvNoAdd";
      TextView tvNoAdd = rootView.findViewById(R.id.tv_no_add);
      if (tvNoAdd == null) {
        break missingId;
      }

      missingId = "tvScan";
      TextView tvScan = rootView.findViewById(R.id.tv_scan);
      if (tvScan == null) {
        break missingId;
      }

      missingId = "tvStartscan";
      TextView tvStartscan = rootView.findViewById(R.id.tv_startscan);
      if (tvStartscan == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLocalMusicBinding((ConstraintLayout) rootView, binding_bottombar, btnDel,
          btnSelectedAll, editGroup, ibCancel, ivBack, ivEdit, ivScan, ivScanicon, rvContent,
          tvAdd, tvBack, tvCancel, tvNoAdd, tvScan, tvStartscan);
    }
    // missingId holds the field name, such as tvStartscan for R.id.tv_startscan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
