/*
 * Wraps the fragment_lately_voice_book layout: a RecyclerView for books and an included no-data
 * block wrapped in LayoutLoadNodataBinding. Inflation always finishes in bind. bind looks up the
 * include and binds it first, then the list, and constructs the object only when both exist.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class FragmentLatelyVoiceBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a LayoutLoadNodataBinding built from the empty_layout view. The include's own children
   * are accessed through this nested binding's fields.
   */
  @NonNull
  public final LayoutLoadNodataBinding emptyLayout;

  @NonNull
  public final RecyclerView rvBook;

  private FragmentLatelyVoiceBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadNodataBinding emptyLayout, @NonNull RecyclerView rvBook) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvBook = rvBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatelyVoiceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatelyVoiceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below so that the flag alone decides attachment. parent
    // must be non-null if the flag is true.
    View root = inflater.inflate(R.layout.fragment_lately_voice_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatelyVoiceBookBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // If empty_layout cannot be found, the rv_book lookup never runs and the message names
    // "emptyLayout".
    missingId: {
      id = R.id.empty_layout;
      missingName = "emptyLayout";
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested binding is built before the list lookup, so it exists even on a path that later
      // throws for a missing rvBook.
      LayoutLoadNodataBinding binding_emptyLayout = LayoutLoadNodataBinding.bind(emptyLayout);

      id = R.id.rv_book;
      missingName = "rvBook";
      RecyclerView rvBook = rootView.findViewById(id);
      if (rvBook == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentLatelyVoiceBookBinding((ConstraintLayout) rootView, binding_emptyLayout,
          rvBook);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
