/*
 * Binds the song-sheet content layout, whose root is a ConstraintLayout holding a single
 * NoScrollViewPager from the app's widget package. Both inflate overloads end in bind, which
 * requires that pager to exist before it builds the holder.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.NoScrollViewPager;

public final class LayoutSongSheetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoScrollViewPager viewpager;

  private LayoutSongSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ConstraintLayout root instead of the parent, so the cast in
    // bind holds. Attachment is done by hand and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_song_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongSheetContentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The view at R.id.viewpager must be a NoScrollViewPager, not a plain pager, or this
      // assignment throws ClassCastException. If the view is absent, the exception below names
      // viewpager.
      NoScrollViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }
      // Only the root cast remains after the lookup, and it requires a ConstraintLayout root
      // element in the layout.
      return new LayoutSongSheetContentBinding((ConstraintLayout) rootView, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
