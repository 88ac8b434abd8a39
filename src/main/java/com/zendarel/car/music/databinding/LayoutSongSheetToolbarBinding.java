/*
 * Binds the song-sheet toolbar layout, whose root is a ConstraintLayout holding two image buttons
 * and a SlidingTabLayout from the flyco library. inflate produces the tree and passes it to bind,
 * which resolves the three children in field order before calling the private constructor.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;

public final class LayoutSongSheetToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final SlidingTabLayout tab;

  private LayoutSongSheetToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCategory, @NonNull SlidingTabLayout tab) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.tab = tab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongSheetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongSheetToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind. The manual addView keeps
    // attachment optional and needs a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_song_sheet_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongSheetToolbarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // iv_back and tab are also looked up by the top-collection binding. That causes no clash,
      // because each search is limited to this binding's own root and its descendants.
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }
      ImageView ivCategory = rootView.findViewById(R.id.iv_category);
      if (ivCategory == null) {
        missingId = "ivCategory";
        break missingId;
      }
      // The tab view must be a flyco SlidingTabLayout. It is checked last, so if the back image is
      // also missing, the error names ivBack instead.
      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        missingId = "tab";
        break missingId;
      }
      return new LayoutSongSheetToolbarBinding((ConstraintLayout) rootView, ivBack, ivCategory,
          tab);
    }
    // For example, if the layout has iv_back and tab but lacks iv_category, the message ends in
    // ivCategory.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
