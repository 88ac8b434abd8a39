/*
 * Resolves the views of the layout_top_search tree into typed fields: an EditText and three
 * ImageViews under a ConstraintLayout root. inflate builds the tree and delegates to bind, which
 * checks each ID in order. bind returns a fully populated holder or throws naming the first view
 * it could not find. The holder exposes the views but adds no behaviour of its own.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class LayoutTopSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearch;

  private LayoutTopSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the explicit addView, never by the inflater. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSearchBinding bind(@NonNull View rootView) {
    String id;
    // Each failed lookup records its field name and breaks out, skipping the constructor and
    // reaching the throw below. With ed_search missing, the message ends in "edSearch".
    missingId: {
      EditText edSearch = rootView.findViewById(R.id.ed_search);
      if (edSearch == null) {
        id = "edSearch";
        break missingId;
      }

      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        id = "ivBack";
        break missingId;
      }

      ImageView ivClearText = rootView.findViewById(R.id.iv_clear_text);
      if (ivClearText == null) {
        id = "ivClearText";
        break missingId;
      }

      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        id = "ivSearch";
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw after every child has already
      // been found.
      return new LayoutTopSearchBinding((ConstraintLayout) rootView, edSearch, ivBack, ivClearText,
          ivSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
