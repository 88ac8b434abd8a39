/*
 * Wraps the fragment_book layout as a list of books plus an included empty-state block, which is
 * wrapped in its own LayoutEmptyBinding. The inflate overloads and a direct bind call all end in
 * bind. bind checks the include first and the list second, and stops at the first child it cannot
 * find.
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

public final class FragmentBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView rvBook;

  private FragmentBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyLayout, @NonNull RecyclerView rvBook) {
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
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so layout params come from parent
    // either way. parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // missingName is overwritten before each search. If empty_layout is present but rv_book is
    // not, the exception names "rvBook".
    missingId: {
      id = R.id.empty_layout;
      missingName = "emptyLayout";
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view becomes the root of a LayoutEmptyBinding, and that binding is what the
      // field holds.
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.rv_book;
      missingName = "rvBook";
      RecyclerView rvBook = rootView.findViewById(id);
      if (rvBook == null) {
        break missingId;
      }

      // ClassCastException follows if the inflated root is not a ConstraintLayout.
      return new FragmentBookBinding((ConstraintLayout) rootView, binding_emptyLayout, rvBook);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
