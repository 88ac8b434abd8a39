/*
 * Binds the fragment_search_result layout, whose ConstraintLayout root contains two included
 * sub-layouts rather than plain views. bind finds each include by ID and wraps it in its own
 * binding class, LayoutSongSheetContentBinding or TopFragmentSearchResultBinding. Callers
 * therefore reach the inner views through contentLayout and toolbar. The inflate overloads inflate
 * the layout and pass its root to bind.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; it is built from the view found under R.id.content_layout.
   */
  @NonNull
  public final LayoutSongSheetContentBinding contentLayout;

  @NonNull
  public final TopFragmentSearchResultBinding toolbar;

  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSongSheetContentBinding contentLayout,
      @NonNull TopFragmentSearchResultBinding toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the result is the layout root; parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records the field name to report if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.content_layout;
      missingId = "contentLayout";
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      // The raw view is wrapped by the nested class's bind before toolbar is looked up; only the
      // wrapper is kept.
      LayoutSongSheetContentBinding binding_contentLayout = LayoutSongSheetContentBinding.bind(contentLayout);

      id = R.id.toolbar;
      missingId = "toolbar";
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as above: the toolbar view is kept only as its TopFragmentSearchResultBinding
      // wrapper.
      TopFragmentSearchResultBinding binding_toolbar = TopFragmentSearchResultBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, binding_contentLayout,
          binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
