/*
 * Gives typed access to R.layout.layout_lately_empty, which binds one required image view. inflate
 * builds the tree and passes it to bind. bind throws if iv_icon is absent or if the root is not a
 * ConstraintLayout.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class LayoutLatelyEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private LayoutLatelyEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLatelyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, and the root joins it before bind runs.
   */
  @NonNull
  public static LayoutLatelyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lately_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Has a single required lookup, so the only possible message is the one for ivIcon.
   */
  @NonNull
  public static LayoutLatelyEmptyBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      return new LayoutLatelyEmptyBinding((ConstraintLayout) rootView, ivIcon);
    }
    // Reached only when iv_icon is missing, so missingId is always "ivIcon" here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
