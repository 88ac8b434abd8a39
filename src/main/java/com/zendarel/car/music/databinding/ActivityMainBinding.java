/*
 * Binds the activity_main layout, which bind expects to hold three includes, topbar, contentLayout
 * and bottombar, each exposed through its own binding type. inflate builds the tree, and bind
 * checks the IDs in order. Each include is bound as soon as it is found.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout, so the root is accepted whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IncludeMiniBarBinding bottombar;

  @NonNull
  public final LayoutContentBinding contentLayout;

  @NonNull
  public final LayoutHomeTopBarBinding topbar;

  private ActivityMainBinding(@NonNull View rootView, @NonNull IncludeMiniBarBinding bottombar,
      @NonNull LayoutContentBinding contentLayout, @NonNull LayoutHomeTopBarBinding topbar) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.contentLayout = contentLayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value passed to bind. addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottombar";
      View bottombar = rootView.findViewById(R.id.bottombar);
      if (bottombar == null) {
        break missingId;
      }
      IncludeMiniBarBinding binding_bottombar = IncludeMiniBarBinding.bind(bottombar);

      missingId = "contentLayout";
      View contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }
      LayoutContentBinding binding_contentLayout = LayoutContentBinding.bind(contentLayout);

      missingId = "topbar";
      View topbar = rootView.findViewById(R.id.topbar);
      if (topbar == null) {
        break missingId;
      }
      LayoutHomeTopBarBinding binding_topbar = LayoutHomeTopBarBinding.bind(topbar);

      // There is no cast here, unlike the other screens, so bind accepts any root view type.
      return new ActivityMainBinding(rootView, binding_bottombar, binding_contentLayout,
          binding_topbar);
    }
    // The message carries the field name of the first absent include, such as contentLayout when
    // R.id.content_layout is missing after bottombar was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
