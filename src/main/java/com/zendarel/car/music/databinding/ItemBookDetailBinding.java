/*
 * Binds the item_book_detail layout: inflate builds the view tree and passes its root to bind.
 * bind finds two image views, a ConstraintLayout with id root_view and three text views, then
 * keeps them in a holder whose getRoot returns the inflated root. Two fields have similar names:
 * rootView_ holds the root that was passed in, and rootView holds the layout found by id.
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

import com.zendarel.car.music.R;

public final class ItemBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivVip;

  /**
   * Found through findViewById, which checks the passed view itself as well as its descendants, so
   * this may be the same object as rootView_ when the root carries the id root_view. getRoot
   * returns rootView_, not this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemBookDetailBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivPlaying,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.ivPlaying = ivPlaying;
    this.ivVip = ivVip;
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs. The manual
    // addView then attaches it, and a null parent with attachToParent set to true fails at that
    // call.
    View root = inflater.inflate(R.layout.item_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // The first absent id ends the block with missingId naming its field. For example, if
    // iv_playing and iv_vip resolve but root_view does not, the message ends rootView.
    missingId: {
      missingId = "ivPlaying";
      ImageView ivPlaying = rootView.findViewById(R.id.iv_playing);
      if (ivPlaying == null) {
        break missingId;
      }

      missingId = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      missingId = "rootView";
      // A local named rootView would clash with the parameter of the same name, hence
      // rootViewLayout.
      ConstraintLayout rootViewLayout = rootView.findViewById(R.id.root_view);
      if (rootViewLayout == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBookDetailBinding((ConstraintLayout) rootView, ivPlaying, ivVip,
          rootViewLayout, tvNum, tvTime, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
