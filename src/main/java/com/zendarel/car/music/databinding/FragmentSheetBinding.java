/*
 * Binds the fragment_sheet layout, a ConstraintLayout root holding an include wrapped as
 * LayoutEmptyBinding and a RecyclerView. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds both views by ID, wraps the include in its own binding, and throws
 * NullPointerException naming the first one missing.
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

public final class FragmentSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include at R.id.empty_layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView rvSheet;

  private FragmentSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyLayout, @NonNull RecyclerView rvSheet) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvSheet = rvSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root; parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_sheet, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBinding bind(@NonNull View rootView) {
    // Each lookup records the field name to report if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.empty_layout;
      missingId = "emptyLayout";
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The include is wrapped before rvSheet is looked up, so a missing emptyLayout is always
      // reported ahead of a missing rvSheet.
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.rvSheet;
      missingId = "rvSheet";
      RecyclerView rvSheet = rootView.findViewById(id);
      if (rvSheet == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentSheetBinding((ConstraintLayout) rootView, binding_emptyLayout, rvSheet);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
