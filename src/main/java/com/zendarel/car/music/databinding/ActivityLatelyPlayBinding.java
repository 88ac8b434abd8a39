/*
 * Binds the activity_lately_play layout, which bind expects to contain a ViewPager plus the
 * toolbar and bottombar includes, each include wrapped in its own binding type. inflate produces
 * the view tree, and bind checks the three IDs in order. It throws with the first missing name
 * before any instance is built.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zendarel.car.music.R;

public final class ActivityLatelyPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bottombar include is wrapped in IncludeMiniBarBinding, the same type
   * ActivityLocalMusicBinding and ActivityMainBinding use for their bottombar.
   */
  @NonNull
  public final IncludeMiniBarBinding bottombar;

  @NonNull
  public final LayoutLatelyTopbarBinding toolbar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityLatelyPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMiniBarBinding bottombar, @NonNull LayoutLatelyTopbarBinding toolbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottombar = bottombar;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLatelyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatelyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind casts.
    // addView does the attaching only when asked.
    View root = inflater.inflate(R.layout.activity_lately_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatelyPlayBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup breaks to the throw with missingId naming that view. For example, a layout
    // lacking R.id.toolbar fails with ID toolbar after bottombar has already been bound.
    missingId: {
      missingId = "bottombar";
      View bottombar = rootView.findViewById(R.id.bottombar);
      if (bottombar == null) {
        break missingId;
      }
      IncludeMiniBarBinding binding_bottombar = IncludeMiniBarBinding.bind(bottombar);

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      LayoutLatelyTopbarBinding binding_toolbar = LayoutLatelyTopbarBinding.bind(toolbar);

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityLatelyPlayBinding((ConstraintLayout) rootView, binding_bottombar,
          binding_toolbar, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
