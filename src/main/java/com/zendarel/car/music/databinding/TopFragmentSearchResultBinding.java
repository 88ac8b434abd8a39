/*
 * Binds the top_fragment_search_result tree, a ConstraintLayout root, to its single
 * SlidingTabLayout. inflate creates the tree and calls bind. bind either returns a holder with
 * that tab or throws when the tab ID is absent.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;

public final class TopFragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tab;

  private TopFragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. A supplied parent only sets the root's layout
    // params, and addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.top_fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopFragmentSearchResultBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The only required lookup, so a failure always reports "tab". A tab view of another class
      // throws ClassCastException at this assignment instead.
      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        id = "tab";
        break missingId;
      }

      return new TopFragmentSearchResultBinding((ConstraintLayout) rootView, tab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
