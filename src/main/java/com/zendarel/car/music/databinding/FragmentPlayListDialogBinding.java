/*
 * Wraps the fragment_play_list_dialog layout: an inner frame, a play list and a count text, each
 * as a typed field on a FrameLayout root. The inflate overloads build the view and call bind,
 * which finds the three children in order. The first absent child ends the lookup with an
 * exception that carries its field name.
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

public final class FragmentPlayListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is filled by searching for the parent id, so it is a separate field from the root
   * returned by getRoot. It points at the same view only if the root carries that id.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final TextView tvPlayCount;

  private FragmentPlayListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parent, @NonNull RecyclerView rvPlayList,
      @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.parent = parent;
    this.rvPlayList = rvPlayList;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view, so the addView call below is the only way it joins
    // parent. That call needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_play_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayListDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets missingName before the search. For example, if only tv_play_count is missing,
    // the first two lookups pass and the message ends in "tvPlayCount".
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

      id = R.id.tv_play_count;
      missingName = "tvPlayCount";
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // A non-FrameLayout root makes this cast throw ClassCastException.
      return new FragmentPlayListDialogBinding((FrameLayout) rootView, parent, rvPlayList,
          tvPlayCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
