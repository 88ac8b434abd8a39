/*
 * Binds the pop_search tree to a required RecyclerView and a ProgressBar that may be absent.
 * inflate builds the tree and passes it to bind. Only the RecyclerView lookup can trigger the
 * missing-view exception. The ProgressBar is stored as whatever the lookup returned, including
 * null.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class PopSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the tree has no progress view, so callers must check it before use.
   */
  @Nullable
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  private PopSearchBinding(@NonNull ConstraintLayout rootView, @Nullable ProgressBar progress,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any attaching is done manually by addView below. A null parent with attachToParent set to
    // true fails there.
    View root = inflater.inflate(R.layout.pop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSearchBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The progress bar is optional, so it may be null.
      ProgressBar progress = rootView.findViewById(R.id.progress);

      // This is the only check that can break out, so the exception message can only name
      // recyclerView.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = "recyclerView";
        break missingId;
      }

      // Casting the root throws ClassCastException for any non-ConstraintLayout root, whether or
      // not progress was found.
      return new PopSearchBinding((ConstraintLayout) rootView, progress, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
