/*
 * Wraps the item_svip layout, binding an inner ConstraintLayout and three text views. The inflate
 * overloads create the view tree and pass it to bind, which finds root_view, tv_desc,
 * tv_money_origin and tv_pay_money in that order and stops at the first that is missing. The top
 * view is stored in the private field root and returned by getRoot, while the public rootView
 * field holds the child found by the root_view ID.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ItemSvipBinding implements ViewBinding {
  /**
   * Named root because rootView is taken by the public child field; this is the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A child found by the root_view ID under the top view, distinct from what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoneyOrigin;

  @NonNull
  public final TextView tvPayMoney;

  private ItemSvipBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvMoneyOrigin, @NonNull TextView tvPayMoney) {
    this.root = root;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvMoneyOrigin = tvMoneyOrigin;
    this.tvPayMoney = tvPayMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSvipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_svip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSvipBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // root_view is checked first, so a layout missing both it and tv_desc reports rootView.
      id = R.id.root_view;
      missingName = "rootView";
      ConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      missingName = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_money_origin;
      missingName = "tvMoneyOrigin";
      TextView tvMoneyOrigin = rootView.findViewById(id);
      if (tvMoneyOrigin == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      missingName = "tvPayMoney";
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      // The view passed to bind becomes the private root and rootView_ becomes the public rootView
      // field; the cast throws ClassCastException if that view is not a ConstraintLayout.
      return new ItemSvipBinding((ConstraintLayout) rootView, rootView_, tvDesc, tvMoneyOrigin,
          tvPayMoney);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
