/*
 * Binds the item_top layout: it inflates or takes an existing view tree, looks up twenty-six child
 * views by id, and keeps typed final references to them next to the ConstraintLayout root. The
 * children are one RoundedImageView, four ImageViews, eleven TextViews and ten plain Views. Both
 * inflate overloads end in bind, which is the only place an instance is built. bind either finds
 * every child or throws, so a caller never gets a binding with some views missing.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

/**
 * The constructor is private, so instances come only from bind. All fields are final, so a binding
 * keeps pointing at the views found when it was built.
 */
public final class ItemTopBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the view with id iv_a1_cover_2 must be that class or a subclass;
   * otherwise the assignment of the findViewById result in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivA1Cover2;

  /**
   * The ImageView and TextView fields carry the same type rule: each view found by id must be an
   * instance of the declared class.
   */
  @NonNull
  public final ImageView ivB1;

  @NonNull
  public final ImageView ivB2;

  @NonNull
  public final ImageView ivB3;

  @NonNull
  public final ImageView ivB4;

  @NonNull
  public final TextView tvA1Like;

  @NonNull
  public final TextView tvA2Rank;

  @NonNull
  public final TextView tvA2RankTime;

  @NonNull
  public final TextView tvA3;

  @NonNull
  public final TextView tvB1;

  @NonNull
  public final TextView tvB2;

  @NonNull
  public final TextView tvB3;

  @NonNull
  public final TextView tvB4;

  @NonNull
  public final TextView tvC1;

  @NonNull
  public final TextView tvC2;

  @NonNull
  public final TextView tvC3;

  /**
   * Plain View fields. bind only checks that a view with the matching id exists, so any View
   * subclass satisfies them.
   */
  @NonNull
  public final View viewA1;

  @NonNull
  public final View viewA2;

  @NonNull
  public final View viewA3;

  @NonNull
  public final View viewB1;

  @NonNull
  public final View viewB2;

  @NonNull
  public final View viewB3;

  @NonNull
  public final View viewB4;

  @NonNull
  public final View viewC1;

  @NonNull
  public final View viewC2;

  @NonNull
  public final View viewC3;

  /**
   * Does no checking of its own. bind passes it only references already tested non-null, so every
   * public field is non-null once an instance exists.
   */
  private ItemTopBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivA1Cover2,
      @NonNull ImageView ivB1, @NonNull ImageView ivB2, @NonNull ImageView ivB3,
      @NonNull ImageView ivB4, @NonNull TextView tvA1Like, @NonNull TextView tvA2Rank,
      @NonNull TextView tvA2RankTime, @NonNull TextView tvA3, @NonNull TextView tvB1,
      @NonNull TextView tvB2, @NonNull TextView tvB3, @NonNull TextView tvB4, @NonNull TextView tvC1,
      @NonNull TextView tvC2, @NonNull TextView tvC3, @NonNull View viewA1, @NonNull View viewA2,
      @NonNull View viewA3, @NonNull View viewB1, @NonNull View viewB2, @NonNull View viewB3,
      @NonNull View viewB4, @NonNull View viewC1, @NonNull View viewC2, @NonNull View viewC3) {
    this.rootView = rootView;
    this.ivA1Cover2 = ivA1Cover2;
    this.ivB1 = ivB1;
    this.ivB2 = ivB2;
    this.ivB3 = ivB3;
    this.ivB4 = ivB4;
    this.tvA1Like = tvA1Like;
    this.tvA2Rank = tvA2Rank;
    this.tvA2RankTime = tvA2RankTime;
    this.tvA3 = tvA3;
    this.tvB1 = tvB1;
    this.tvB2 = tvB2;
    this.tvB3 = tvB3;
    this.tvB4 = tvB4;
    this.tvC1 = tvC1;
    this.tvC2 = tvC2;
    this.tvC3 = tvC3;
    this.viewA1 = viewA1;
    this.viewA2 = viewA2;
    this.viewA3 = viewA3;
    this.viewB1 = viewB1;
    this.viewB2 = viewB2;
    this.viewB3 = viewB3;
    this.viewB4 = viewB4;
    this.viewC1 = viewC1;
    this.viewC2 = viewC2;
    this.viewC3 = viewC3;
  }

  /**
   * Returns the view bind received, not any parent it was later added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while still returning the inflated root. With true it would return parent itself, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each child id in a fixed order and stops at the
   * first one that is absent. rootView must itself be a ConstraintLayout, or the cast before
   * construction throws ClassCastException.
   */
  @NonNull
  public static ItemTopBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets missingName before its lookup, so a break leaves the name of the first absent
    // view. For example, if iv_b2 is missing, ivA1Cover2 and ivB1 are found and the exception
    // names ivB2; later lookups never run.
    missingId: {
      id = R.id.iv_a1_cover_2;
      missingName = "ivA1Cover2";
      RoundedImageView ivA1Cover2 = rootView.findViewById(id);
      if (ivA1Cover2 == null) {
        break missingId;
      }

      id = R.id.iv_b1;
      missingName = "ivB1";
      ImageView ivB1 = rootView.findViewById(id);
      if (ivB1 == null) {
        break missingId;
      }

      id = R.id.iv_b2;
      missingName = "ivB2";
      ImageView ivB2 = rootView.findViewById(id);
      if (ivB2 == null) {
        break missingId;
      }

      id = R.id.iv_b3;
      missingName = "ivB3";
      ImageView ivB3 = rootView.findViewById(id);
      if (ivB3 == null) {
        break missingId;
      }

      id = R.id.iv_b4;
      missingName = "ivB4";
      ImageView ivB4 = rootView.findViewById(id);
      if (ivB4 == null) {
        break missingId;
      }

      id = R.id.tv_a1_like;
      missingName = "tvA1Like";
      TextView tvA1Like = rootView.findViewById(id);
      if (tvA1Like == null) {
        break missingId;
      }

      id = R.id.tv_a2_rank;
      missingName = "tvA2Rank";
      TextView tvA2Rank = rootView.findViewById(id);
      if (tvA2Rank == null) {
        break missingId;
      }

      id = R.id.tv_a2_rank_time;
      missingName = "tvA2RankTime";
      TextView tvA2RankTime = rootView.findViewById(id);
      if (tvA2RankTime == null) {
        break missingId;
      }

      id = R.id.tv_a3;
      missingName = "tvA3";
      TextView tvA3 = rootView.findViewById(id);
      if (tvA3 == null) {
        break missingId;
      }

      id = R.id.tv_b1;
      missingName = "tvB1";
      TextView tvB1 = rootView.findViewById(id);
      if (tvB1 == null) {
        break missingId;
      }

      id = R.id.tv_b2;
      missingName = "tvB2";
      TextView tvB2 = rootView.findViewById(id);
      if (tvB2 == null) {
        break missingId;
      }

      id = R.id.tv_b3;
      missingName = "tvB3";
      TextView tvB3 = rootView.findViewById(id);
      if (tvB3 == null) {
        break missingId;
      }

      id = R.id.tv_b4;
      missingName = "tvB4";
      TextView tvB4 = rootView.findViewById(id);
      if (tvB4 == null) {
        break missingId;
      }

      id = R.id.tv_c1;
      missingName = "tvC1";
      TextView tvC1 = rootView.findViewById(id);
      if (tvC1 == null) {
        break missingId;
      }

      id = R.id.tv_c2;
      missingName = "tvC2";
      TextView tvC2 = rootView.findViewById(id);
      if (tvC2 == null) {
        break missingId;
      }

      id = R.id.tv_c3;
      missingName = "tvC3";
      TextView tvC3 = rootView.findViewById(id);
      if (tvC3 == null) {
        break missingId;
      }

      id = R.id.view_a1;
      missingName = "viewA1";
      View viewA1 = rootView.findViewById(id);
      if (viewA1 == null) {
        break missingId;
      }

      id = R.id.view_a2;
      missingName = "viewA2";
      View viewA2 = rootView.findViewById(id);
      if (viewA2 == null) {
        break missingId;
      }

      id = R.id.view_a3;
      missingName = "viewA3";
      View viewA3 = rootView.findViewById(id);
      if (viewA3 == null) {
        break missingId;
      }

      id = R.id.view_b1;
      missingName = "viewB1";
      View viewB1 = rootView.findViewById(id);
      if (viewB1 == null) {
        break missingId;
      }

      id = R.id.view_b2;
      missingName = "viewB2";
      View viewB2 = rootView.findViewById(id);
      if (viewB2 == null) {
        break missingId;
      }

      id = R.id.view_b3;
      missingName = "viewB3";
      View viewB3 = rootView.findViewById(id);
      if (viewB3 == null) {
        break missingId;
      }

      id = R.id.view_b4;
      missingName = "viewB4";
      View viewB4 = rootView.findViewById(id);
      if (viewB4 == null) {
        break missingId;
      }

      id = R.id.view_c1;
      missingName = "viewC1";
      View viewC1 = rootView.findViewById(id);
      if (viewC1 == null) {
        break missingId;
      }

      id = R.id.view_c2;
      missingName = "viewC2";
      View viewC2 = rootView.findViewById(id);
      if (viewC2 == null) {
        break missingId;
      }

      id = R.id.view_c3;
      missingName = "viewC3";
      View viewC3 = rootView.findViewById(id);
      if (viewC3 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null.
      return new ItemTopBinding((ConstraintLayout) rootView, ivA1Cover2, ivB1, ivB2, ivB3, ivB4,
          tvA1Like, tvA2Rank, tvA2RankTime, tvA3, tvB1, tvB2, tvB3, tvB4, tvC1, tvC2, tvC3, viewA1,
          viewA2, viewA3, viewB1, viewB2, viewB3, viewB4, viewC1, viewC2, viewC3);
    }
    // Reachable only through a break out of the labelled block. The message holds the field name,
    // not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
