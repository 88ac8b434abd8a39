/*
 * Binds the item_effect layout, a ConstraintLayout holding one image view and one text view.
 * inflate creates the tree and delegates to bind, which finds both children by id and keeps them
 * with the root. getRoot returns that root.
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

public final class ItemEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final TextView tvEffect;

  private ItemEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEffect,
      @NonNull TextView tvEffect) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.tvEffect = tvEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item root. A true attachToParent then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // If iv_effect is absent, the block exits with missingId set to ivEffect before tv_effect is
    // searched. If only tv_effect is absent, the message ends tvEffect.
    missingId: {
      missingId = "ivEffect";
      ImageView ivEffect = rootView.findViewById(R.id.iv_effect);
      if (ivEffect == null) {
        break missingId;
      }

      missingId = "tvEffect";
      TextView tvEffect = rootView.findViewById(R.id.tv_effect);
      if (tvEffect == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new ItemEffectBinding((ConstraintLayout) rootView, ivEffect, tvEffect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
