/*
 * Binds the toast_layout tree, whose root is a LinearLayout, to an inner LinearLayout and a
 * TextView. inflate builds the tree and delegates to bind. bind either constructs the holder or
 * throws naming the first missing view. getRoot returns the LinearLayout root.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBox;

  @NonNull
  public final TextView tvName;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBox,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llBox = llBox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must be non-null for the
    // addView step.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    String id;
    // ll_box is checked before tv_name, so when both are missing only "llBox" is reported.
    missingId: {
      LinearLayout llBox = rootView.findViewById(R.id.ll_box);
      if (llBox == null) {
        id = "llBox";
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = "tvName";
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException.
      return new ToastLayoutBinding((LinearLayout) rootView, llBox, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
