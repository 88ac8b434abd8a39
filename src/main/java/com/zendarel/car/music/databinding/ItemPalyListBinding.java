/*
 * Inflates the item_paly_list layout and keeps final references to its root ConstraintLayout, two
 * RoundedImageViews and two TextViews. Both inflate overloads delegate to bind, which finds each
 * child by ID. It stops at the first absent one with a NullPointerException and otherwise
 * constructs the instance.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class ItemPalyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSinger;

  private ItemPalyListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvSinger) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvSinger = tvSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPalyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPalyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paly_list, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is accepted as
    // long as the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPalyListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "ivBg";
      RoundedImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivCover";
      RoundedImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvName";
      // tvName and tvSinger are both TextViews, so the constructor call below relies on their
      // position, not their type, to assign them.
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSinger";
      TextView tvSinger = rootView.findViewById(R.id.tv_singer);
      if (tvSinger == null) {
        break missingId;
      }

      return new ItemPalyListBinding((ConstraintLayout) rootView, ivBg, ivCover, tvName, tvSinger);
    }
    // Example: with iv_bg present but iv_cover absent, missingId is "ivCover" and the thrown
    // message ends with that string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
