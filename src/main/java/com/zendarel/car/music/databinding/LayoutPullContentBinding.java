/*
 * Binds the pull-content layout, whose root is a RelativeLayout holding one RecyclerView. inflate
 * creates the tree and passes it to bind, which resolves that list by ID. Callers then use
 * mainView to attach adapters and layout managers.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class LayoutPullContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mainView;

  private LayoutPullContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPullContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPullContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned View is the layout root, which bind casts. The optional
    // addView below requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pull_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPullContentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // mainView must be a RecyclerView or a subclass of it. Any other widget at main_view fails
      // the implicit cast on this assignment.
      RecyclerView mainView = rootView.findViewById(R.id.main_view);
      if (mainView == null) {
        missingId = "mainView";
        break missingId;
      }
      // The root must be a RelativeLayout, and mainView is stored as found, without being
      // configured.
      return new LayoutPullContentBinding((RelativeLayout) rootView, mainView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
