/*
 * Gives typed access to the image and text views of the item_singer layout. The inflate overloads
 * produce the view tree and defer to bind, which finds iv_singer and then tv_singer under the
 * given root and builds the instance only if both are present. getRoot returns that same root,
 * cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ItemSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSinger;

  @NonNull
  public final TextView tvSinger;

  private ItemSingerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSinger,
      @NonNull TextView tvSinger) {
    this.rootView = rootView;
    this.ivSinger = ivSinger;
    this.tvSinger = tvSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingerBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // The order of lookups fixes which name the error carries: iv_singer is checked first, so a
      // layout lacking both children reports ivSinger.
      id = R.id.iv_singer;
      missingName = "ivSinger";
      ImageView ivSinger = rootView.findViewById(id);
      if (ivSinger == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      missingName = "tvSinger";
      TextView tvSinger = rootView.findViewById(id);
      if (tvSinger == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemSingerBinding((ConstraintLayout) rootView, ivSinger, tvSinger);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
