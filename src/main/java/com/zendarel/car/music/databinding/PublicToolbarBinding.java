/*
 * Wraps the public_toolbar tree with typed references to an ImageView, a nested ConstraintLayout
 * and a TextView. inflate creates the tree and calls bind, which resolves the three IDs in order.
 * bind returns an immutable holder or throws naming the first absent one. The root and rlTop are
 * separate fields, so code can reach the inner container without going through getRoot.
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

public final class PublicToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by ID among the root's descendants. Because findViewById also matches the root itself,
   * this can be the same object as rootView if the root carries rl_top.
   */
  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final TextView tvBack;

  private PublicToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rlTop, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens in the
    // addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.public_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicToolbarBinding bind(@NonNull View rootView) {
    String id;
    // Lookups stop at the first missing ID. A tree without iv_back reports "ivBack" and never
    // checks rl_top or tv_back.
    missingId: {
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        id = "ivBack";
        break missingId;
      }

      ConstraintLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        id = "rlTop";
        break missingId;
      }

      TextView tvBack = rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        id = "tvBack";
        break missingId;
      }

      return new PublicToolbarBinding((ConstraintLayout) rootView, ivBack, rlTop, tvBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
