/*
 * Binds the item_singer_detail layout to typed fields for its two images, three texts and an inner
 * ConstraintLayout. The inflate overloads create the tree and call bind, which finds the six
 * children by ID in a fixed order and fails on the first one missing. The view tree's top view is
 * kept in the private field root, while the public field rootView holds the separate child found
 * by the root_view ID.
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

public final class ItemSingerDetailBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; it is named root because rootView is taken by
   * the public child field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivVip;

  /**
   * A child found under the top view by the root_view ID, not the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private ItemSingerDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivPlaying,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout rootView, @NonNull TextView tvAuthor,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivPlaying = ivPlaying;
    this.ivVip = ivVip;
    this.rootView = rootView;
    this.tvAuthor = tvAuthor;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSingerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.item_singer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // Children are checked in field order; if iv_playing is present but iv_vip is missing, the
      // message ends in ivVip and nothing after it is looked up.
      id = R.id.iv_playing;
      missingName = "ivPlaying";
      ImageView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      missingName = "ivVip";
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.root_view;
      missingName = "rootView";
      // The trailing underscore keeps this found child apart from the method's parameter, which
      // has the same name.
      ConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_author;
      missingName = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingName = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The parameter becomes the private root and rootView_ becomes the public rootView field;
      // the cast throws ClassCastException if the parameter is not a ConstraintLayout.
      return new ItemSingerDetailBinding((ConstraintLayout) rootView, ivPlaying, ivVip, rootView_,
          tvAuthor, tvNum, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
