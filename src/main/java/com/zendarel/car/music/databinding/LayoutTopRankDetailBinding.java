/*
 * Gives typed access to the layout_top_rank_detail tree: a Group, two ImageViews and two TextViews
 * under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves each
 * child by ID into a new, immutable holder, and a binding can also be made over a tree inflated
 * elsewhere. Lookups search the whole tree below the root, so the IDs do not need to be direct
 * children.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class LayoutTopRankDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group allGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  private LayoutTopRankDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group allGroup,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull TextView tvAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allGroup = allGroup;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the parent only lends layout params
    // during inflation. A null parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.layout_top_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopRankDetailBinding bind(@NonNull View rootView) {
    String id;
    // Only the first absent ID is named. If all_group is missing, the message is "Missing required
    // view with ID: allGroup" and the later lookups never run.
    missingId: {
      Group allGroup = rootView.findViewById(R.id.all_group);
      if (allGroup == null) {
        id = "allGroup";
        break missingId;
      }

      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        id = "ivBack";
        break missingId;
      }

      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        id = "ivPlay";
        break missingId;
      }

      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        id = "tvAll";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = "tvTitle";
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root; any other root type throws
      // ClassCastException here.
      return new LayoutTopRankDetailBinding((ConstraintLayout) rootView, allGroup, ivBack, ivPlay,
          tvAll, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
