/*
 * Wraps the dialog_play_book_list layout so callers get a title text, a list and an inner frame as
 * typed fields. Both inflate methods end in bind, and so does a view a caller already has. bind
 * finds each child by id in a fixed order and throws on the first one that is absent. All fields
 * are final, so the object keeps the views that bind found.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class DialogPlayBookListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvPlayTitle;

  private DialogPlayBookListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout parent,
      @NonNull RecyclerView rvPlayList, @NonNull TextView tvPlayTitle) {
    this.rootView = rootView;
    this.parent = parent;
    this.rvPlayList = rvPlayList;
    this.tvPlayTitle = tvPlayTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so the parent only supplies layout params
    // here and addView below does the attaching. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_play_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayBookListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets missingName before it searches, so a break leaves it naming the view that was
    // not found. For example, if rv_play_list is absent the message ends in "rvPlayList".
    missingId: {
      id = R.id.parent;
      missingName = "parent";
      FrameLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rv_play_list;
      missingName = "rvPlayList";
      RecyclerView rvPlayList = rootView.findViewById(id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_play_title;
      missingName = "tvPlayTitle";
      TextView tvPlayTitle = rootView.findViewById(id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, not the missing-view
      // exception.
      return new DialogPlayBookListBinding((FrameLayout) rootView, parent, rvPlayList, tvPlayTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
