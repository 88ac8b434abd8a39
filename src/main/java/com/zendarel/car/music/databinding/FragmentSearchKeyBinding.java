/*
 * Binds the fragment_search_key layout, a ConstraintLayout root with an ImageView, a RecyclerView,
 * a ConstraintLayout Group and a TextView. The inflate overloads inflate the layout and hand its
 * root to bind. bind finds these four views in order and builds the binding only when all of them
 * exist; otherwise it throws NullPointerException naming the first missing field.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class FragmentSearchKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RecyclerView rcvSearchHistory;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the visibility
   * of every view it references, so several views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView tvTitle;

  private FragmentSearchKeyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull RecyclerView rcvSearchHistory, @NonNull Group titleGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.rcvSearchHistory = rcvSearchHistory;
    this.titleGroup = titleGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search_key, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchKeyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name to report if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_del;
      missingId = "ivDel";
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.rcv_search_history;
      missingId = "rcvSearchHistory";
      RecyclerView rcvSearchHistory = rootView.findViewById(id);
      if (rcvSearchHistory == null) {
        break missingId;
      }

      id = R.id.title_group;
      missingId = "titleGroup";
      Group titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      // This ID is R.id.tvTitle in camelCase, unlike the snake_case IDs above, so the layout must
      // use that exact spelling.
      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSearchKeyBinding((ConstraintLayout) rootView, ivDel, rcvSearchHistory,
          titleGroup, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
