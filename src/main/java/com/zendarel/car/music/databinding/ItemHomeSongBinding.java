/*
 * Binds the item_home_song layout, a LinearLayout root holding a single RecyclerView. inflate
 * creates the tree and hands the root to bind, which finds the RecyclerView by id and wraps both
 * views in a holder. Callers reach the list through the mainView field and the container through
 * getRoot.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ItemHomeSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainView;

  private ItemHomeSongBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root itself. Adding it to parent happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSongBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // With only one lookup, the only possible failure message ends mainView.
    missingId: {
      missingId = "mainView";
      RecyclerView mainView = rootView.findViewById(R.id.main_view);
      if (mainView == null) {
        break missingId;
      }

      return new ItemHomeSongBinding((LinearLayout) rootView, mainView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
