/*
 * Binds the item_history_search_key layout, whose LinearLayout root contains an image view and a
 * text view. inflate builds the tree and calls bind, which resolves both children by id and stores
 * them with the root in a holder of final fields.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ItemHistorySearchKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelKey;

  @NonNull
  public final TextView tvTitle;

  private ItemHistorySearchKeyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelKey, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelKey = ivDelKey;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. The root is added to
    // parent afterwards only when attachToParent is set, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_history_search_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySearchKeyBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // The first child not found decides the message: without iv_del_key, it ends ivDelKey and
    // tv_title is not searched.
    missingId: {
      missingId = "ivDelKey";
      ImageView ivDelKey = rootView.findViewById(R.id.iv_del_key);
      if (ivDelKey == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type.
      return new ItemHistorySearchKeyBinding((LinearLayout) rootView, ivDelKey, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
