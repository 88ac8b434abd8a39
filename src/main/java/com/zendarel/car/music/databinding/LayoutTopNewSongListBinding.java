/*
 * Holds typed references to the views of the layout_top_new_song_list tree: a Group, two
 * ImageViews, a SlidingTabLayout and a TextView. Either inflate overload builds the tree and then
 * calls bind, or callers pass an existing tree straight to bind. bind looks up every child by ID
 * and either builds the holder or throws. Every field is final and is set once by the private
 * constructor, so a binding keeps the views found at bind time even if the tree changes later.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;

public final class LayoutTopNewSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group allGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final TextView tvAll;

  private LayoutTopNewSongListBinding(@NonNull ConstraintLayout rootView, @NonNull Group allGroup,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull SlidingTabLayout tab,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.allGroup = allGroup;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.tab = tab;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopNewSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still supplies the layout params for
    // the root. Attaching is done separately by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_top_new_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNewSongListBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in field order, and the first missing ID leaves this block carrying its field
    // name, so the exception reports only that one. For example, a tree lacking both iv_play and
    // tv_all throws "Missing required view with ID: ivPlay".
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

      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        id = "tab";
        break missingId;
      }

      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        id = "tvAll";
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even if
      // every child was found.
      return new LayoutTopNewSongListBinding((ConstraintLayout) rootView, allGroup, ivBack, ivPlay,
          tab, tvAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
