/*
 * Gives typed access to the views of R.layout.layout_home, so callers skip repeated id lookups.
 * Both inflate methods build the view tree and hand its root to bind; a caller that already has an
 * inflated root can call bind directly. bind looks up every id under that root. If any of the 16
 * views declared @NonNull is absent, it throws instead of building an object. The other 29 lookups
 * are stored as found, which may be null. The fields are final and point at the live views in the
 * hierarchy, so anything set through them shows on screen.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class LayoutHomeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @Nullable
  public final ImageView imageView;

  @Nullable
  public final ImageView imageView2;

  @Nullable
  public final ImageView imageView3;

  @Nullable
  public final ImageView imageView4;

  /**
   * A RoundedImageView from the makeramen library; bind requires it, so it is never null in a
   * built instance.
   */
  @NonNull
  public final RoundedImageView ivA1Cover;

  @Nullable
  public final ImageView ivB1;

  @Nullable
  public final ImageView ivB2;

  @Nullable
  public final ImageView ivB3;

  @Nullable
  public final ImageView ivB4;

  @NonNull
  public final ImageView ivLikeFailed;

  @NonNull
  public final ImageView ivPlayLike;

  @NonNull
  public final ProgressBar prLike;

  @Nullable
  public final TextView textView10;

  @Nullable
  public final TextView textView6;

  @Nullable
  public final TextView textView7;

  @Nullable
  public final TextView textView8;

  @Nullable
  public final TextView textView9;

  @Nullable
  public final TextView tv1;

  @Nullable
  public final TextView tvA1Like;

  @Nullable
  public final TextView tvA2Rank;

  @Nullable
  public final TextView tvA2RankTime;

  @Nullable
  public final TextView tvA3;

  @Nullable
  public final TextView tvB1;

  @Nullable
  public final TextView tvB2;

  @Nullable
  public final TextView tvB3;

  @Nullable
  public final TextView tvB4;

  @Nullable
  public final TextView tvC1;

  @Nullable
  public final TextView tvC2;

  @Nullable
  public final TextView tvC3;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final RoundedImageView viewA1;

  @NonNull
  public final RoundedImageView viewA2;

  @NonNull
  public final RoundedImageView viewA3;

  @NonNull
  public final View viewB1;

  /**
   * Optional even though viewB1 beside it is required; the same pairing holds for viewB2Bg,
   * viewB3Bg and viewB4Bg.
   */
  @Nullable
  public final View viewB1Bg;

  @NonNull
  public final View viewB2;

  @Nullable
  public final View viewB2Bg;

  @NonNull
  public final View viewB3;

  @Nullable
  public final View viewB3Bg;

  @NonNull
  public final View viewB4;

  @Nullable
  public final View viewB4Bg;

  @NonNull
  public final RoundedImageView viewC1;

  @NonNull
  public final RoundedImageView viewC2;

  @NonNull
  public final RoundedImageView viewC3;

  private LayoutHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @Nullable ImageView imageView, @Nullable ImageView imageView2, @Nullable ImageView imageView3,
      @Nullable ImageView imageView4, @NonNull RoundedImageView ivA1Cover,
      @Nullable ImageView ivB1, @Nullable ImageView ivB2, @Nullable ImageView ivB3,
      @Nullable ImageView ivB4, @NonNull ImageView ivLikeFailed, @NonNull ImageView ivPlayLike,
      @NonNull ProgressBar prLike, @Nullable TextView textView10, @Nullable TextView textView6,
      @Nullable TextView textView7, @Nullable TextView textView8, @Nullable TextView textView9,
      @Nullable TextView tv1, @Nullable TextView tvA1Like, @Nullable TextView tvA2Rank,
      @Nullable TextView tvA2RankTime, @Nullable TextView tvA3, @Nullable TextView tvB1,
      @Nullable TextView tvB2, @Nullable TextView tvB3, @Nullable TextView tvB4,
      @Nullable TextView tvC1, @Nullable TextView tvC2, @Nullable TextView tvC3,
      @NonNull TextView tvRetry, @NonNull RoundedImageView viewA1,
      @NonNull RoundedImageView viewA2, @NonNull RoundedImageView viewA3, @NonNull View viewB1,
      @Nullable View viewB1Bg, @NonNull View viewB2, @Nullable View viewB2Bg, @NonNull View viewB3,
      @Nullable View viewB3Bg, @NonNull View viewB4, @Nullable View viewB4Bg,
      @NonNull RoundedImageView viewC1, @NonNull RoundedImageView viewC2,
      @NonNull RoundedImageView viewC3) {
    this.rootView = rootView;
    this.group = group;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.ivA1Cover = ivA1Cover;
    this.ivB1 = ivB1;
    this.ivB2 = ivB2;
    this.ivB3 = ivB3;
    this.ivB4 = ivB4;
    this.ivLikeFailed = ivLikeFailed;
    this.ivPlayLike = ivPlayLike;
    this.prLike = prLike;
    this.textView10 = textView10;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tv1 = tv1;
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
    this.tvRetry = tvRetry;
    this.viewA1 = viewA1;
    this.viewA2 = viewA2;
    this.viewA3 = viewA3;
    this.viewB1 = viewB1;
    this.viewB1Bg = viewB1Bg;
    this.viewB2 = viewB2;
    this.viewB2Bg = viewB2Bg;
    this.viewB3 = viewB3;
    this.viewB3Bg = viewB3Bg;
    this.viewB4 = viewB4;
    this.viewB4Bg = viewB4Bg;
    this.viewC1 = viewC1;
    this.viewC2 = viewC2;
    this.viewC3 = viewC3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach it if needed.
   */
  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that fit the parent's
    // type, while the add itself waits until the next step.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    // When attachToParent is true, parent must be non-null because it receives addView. The root
    // is added before bind runs, so if bind throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves and checks every id under rootView, then builds the binding. It throws
   * NullPointerException naming the first required view it cannot find, and ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    // Only some views are required; the others may be absent from the layout.
    String missingId;
    // Before each required lookup, missingId is set to that field's name, so a break leaves it
    // naming the absent view. Reaching the return inside the block skips the throw below.
    missingId: {
      missingId = "group";
      // findViewById checks rootView itself and then its descendants, returning the first view
      // whose id matches.
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      // Optional lookups set no missingId and never break. An absent id simply becomes null in the
      // binding.
      ImageView imageView = rootView.findViewById(R.id.imageView);

      ImageView imageView2 = rootView.findViewById(R.id.imageView2);

      ImageView imageView3 = rootView.findViewById(R.id.imageView3);

      ImageView imageView4 = rootView.findViewById(R.id.imageView4);

      missingId = "ivA1Cover";
      // The message uses the field name, not the resource name: an absent iv_a1_cover reports
      // ivA1Cover.
      RoundedImageView ivA1Cover = rootView.findViewById(R.id.iv_a1_cover);
      if (ivA1Cover == null) {
        break missingId;
      }

      ImageView ivB1 = rootView.findViewById(R.id.iv_b1);

      ImageView ivB2 = rootView.findViewById(R.id.iv_b2);

      ImageView ivB3 = rootView.findViewById(R.id.iv_b3);

      ImageView ivB4 = rootView.findViewById(R.id.iv_b4);

      missingId = "ivLikeFailed";
      ImageView ivLikeFailed = rootView.findViewById(R.id.iv_like_failed);
      if (ivLikeFailed == null) {
        break missingId;
      }

      missingId = "ivPlayLike";
      ImageView ivPlayLike = rootView.findViewById(R.id.iv_play_like);
      if (ivPlayLike == null) {
        break missingId;
      }

      missingId = "prLike";
      // Checks run top to bottom, so if pr_like and tv_retry were both absent, only prLike would
      // be named.
      ProgressBar prLike = rootView.findViewById(R.id.pr_like);
      if (prLike == null) {
        break missingId;
      }

      TextView textView10 = rootView.findViewById(R.id.textView10);

      TextView textView6 = rootView.findViewById(R.id.textView6);

      TextView textView7 = rootView.findViewById(R.id.textView7);

      TextView textView8 = rootView.findViewById(R.id.textView8);

      TextView textView9 = rootView.findViewById(R.id.textView9);

      TextView tv1 = rootView.findViewById(R.id.tv1);

      TextView tvA1Like = rootView.findViewById(R.id.tv_a1_like);

      TextView tvA2Rank = rootView.findViewById(R.id.tv_a2_rank);

      TextView tvA2RankTime = rootView.findViewById(R.id.tv_a2_rank_time);

      TextView tvA3 = rootView.findViewById(R.id.tv_a3);

      TextView tvB1 = rootView.findViewById(R.id.tv_b1);

      TextView tvB2 = rootView.findViewById(R.id.tv_b2);

      TextView tvB3 = rootView.findViewById(R.id.tv_b3);

      TextView tvB4 = rootView.findViewById(R.id.tv_b4);

      TextView tvC1 = rootView.findViewById(R.id.tv_c1);

      TextView tvC2 = rootView.findViewById(R.id.tv_c2);

      TextView tvC3 = rootView.findViewById(R.id.tv_c3);

      missingId = "tvRetry";
      TextView tvRetry = rootView.findViewById(R.id.tv_retry);
      if (tvRetry == null) {
        break missingId;
      }

      missingId = "viewA1";
      RoundedImageView viewA1 = rootView.findViewById(R.id.view_a1);
      if (viewA1 == null) {
        break missingId;
      }

      missingId = "viewA2";
      RoundedImageView viewA2 = rootView.findViewById(R.id.view_a2);
      if (viewA2 == null) {
        break missingId;
      }

      missingId = "viewA3";
      RoundedImageView viewA3 = rootView.findViewById(R.id.view_a3);
      if (viewA3 == null) {
        break missingId;
      }

      missingId = "viewB1";
      View viewB1 = rootView.findViewById(R.id.view_b1);
      if (viewB1 == null) {
        break missingId;
      }

      View viewB1Bg = rootView.findViewById(R.id.view_b1_bg);

      missingId = "viewB2";
      View viewB2 = rootView.findViewById(R.id.view_b2);
      if (viewB2 == null) {
        break missingId;
      }

      View viewB2Bg = rootView.findViewById(R.id.view_b2_bg);

      missingId = "viewB3";
      View viewB3 = rootView.findViewById(R.id.view_b3);
      if (viewB3 == null) {
        break missingId;
      }

      View viewB3Bg = rootView.findViewById(R.id.view_b3_bg);

      missingId = "viewB4";
      View viewB4 = rootView.findViewById(R.id.view_b4);
      if (viewB4 == null) {
        break missingId;
      }

      View viewB4Bg = rootView.findViewById(R.id.view_b4_bg);

      missingId = "viewC1";
      RoundedImageView viewC1 = rootView.findViewById(R.id.view_c1);
      if (viewC1 == null) {
        break missingId;
      }

      missingId = "viewC2";
      RoundedImageView viewC2 = rootView.findViewById(R.id.view_c2);
      if (viewC2 == null) {
        break missingId;
      }

      missingId = "viewC3";
      RoundedImageView viewC3 = rootView.findViewById(R.id.view_c3);
      if (viewC3 == null) {
        break missingId;
      }

      // Every required reference is non-null at this point, while the optional ones may still be
      // null.
      return new LayoutHomeBinding((ConstraintLayout) rootView, group, imageView, imageView2,
          imageView3, imageView4, ivA1Cover, ivB1, ivB2, ivB3, ivB4, ivLikeFailed, ivPlayLike,
          prLike, textView10, textView6, textView7, textView8, textView9, tv1, tvA1Like, tvA2Rank,
          tvA2RankTime, tvA3, tvB1, tvB2, tvB3, tvB4, tvC1, tvC2, tvC3, tvRetry, viewA1, viewA2,
          viewA3, viewB1, viewB1Bg, viewB2, viewB2Bg, viewB3, viewB3Bg, viewB4, viewB4Bg, viewC1,
          viewC2, viewC3);
    }
    // Reached only through a break, so missingId always holds the name set just before the failing
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
