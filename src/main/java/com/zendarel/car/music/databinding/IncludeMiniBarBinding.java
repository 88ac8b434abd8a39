/*
 * Binds the include_mini_bar layout, a LinearLayout root wrapping one FrameLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up that FrameLayout and
 * throws NullPointerException naming layoutMiniBar if it is absent.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class IncludeMiniBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view under R.id.layout_mini_bar must be a FrameLayout or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutMiniBar;

  private IncludeMiniBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutMiniBar) {
    this.rootView = rootView;
    this.layoutMiniBar = layoutMiniBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMiniBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMiniBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so the result is the layout root; attachment, if requested, follows below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_mini_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMiniBarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name to report if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_mini_bar;
      missingId = "layoutMiniBar";
      FrameLayout layoutMiniBar = rootView.findViewById(id);
      if (layoutMiniBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeMiniBarBinding((LinearLayout) rootView, layoutMiniBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
