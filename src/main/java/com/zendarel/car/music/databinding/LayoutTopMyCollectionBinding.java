/*
 * Binds the top bar of the collection screen, whose root is a ConstraintLayout holding eight
 * views: a LinearLayout group, three images, a RelativeLayout, a SlidingTabLayout and two
 * TextViews. inflate builds the tree and hands it to bind. bind resolves each view by ID in
 * declaration order and fails fast on the first one absent. Because the constructor is private and
 * called only from bind, every field of an instance is non-null.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;

public final class LayoutTopMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * allGroup and rlRight are containers. Their own children are not bound, so code that needs
   * those children must search inside these fields.
   */
  @NonNull
  public final LinearLayout allGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdt;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * The tab field has the same type and the same ID as in the song-sheet toolbar binding. Each
   * binding still holds its own instance, found under its own root.
   */
  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  /**
   * The three ImageView parameters sit next to each other, so a reordered argument in bind would
   * compile and silently swap ivBack, ivEdt and ivPlay.
   */
  private LayoutTopMyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allGroup, @NonNull ImageView ivBack, @NonNull ImageView ivEdt,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout rlRight, @NonNull SlidingTabLayout tab,
      @NonNull TextView tvAll, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.allGroup = allGroup;
    this.ivBack = ivBack;
    this.ivEdt = ivEdt;
    this.ivPlay = ivPlay;
    this.rlRight = rlRight;
    this.tab = tab;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ConstraintLayout root rather than the parent. Attaching to
    // the parent happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopMyCollectionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The order of lookups decides which name is reported when several IDs are missing. allGroup
      // is checked first, and tvCancel is checked last.
      LinearLayout allGroup = rootView.findViewById(R.id.all_group);
      if (allGroup == null) {
        missingId = "allGroup";
        break missingId;
      }
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }
      ImageView ivEdt = rootView.findViewById(R.id.iv_edt);
      if (ivEdt == null) {
        missingId = "ivEdt";
        break missingId;
      }
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        missingId = "ivPlay";
        break missingId;
      }
      RelativeLayout rlRight = rootView.findViewById(R.id.rl_right);
      if (rlRight == null) {
        missingId = "rlRight";
        break missingId;
      }
      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        missingId = "tab";
        break missingId;
      }
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        missingId = "tvAll";
        break missingId;
      }
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }
      // Runs only when all eight lookups returned non-null views, and requires the layout root to
      // be a ConstraintLayout.
      return new LayoutTopMyCollectionBinding((ConstraintLayout) rootView, allGroup, ivBack, ivEdt,
          ivPlay, rlRight, tab, tvAll, tvCancel);
    }
    // For example, a layout lacking only tv_all produces a message ending in tvAll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
