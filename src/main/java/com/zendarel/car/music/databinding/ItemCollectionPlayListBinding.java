/*
 * Binds the item_collection_play_list layout: two rounded image views, a plain image view and a
 * text view under a ConstraintLayout root. inflate produces the view tree and hands it to bind,
 * which resolves the children by id and wraps them with the root in a holder of final fields.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class ItemCollectionPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivEdt;

  @NonNull
  public final TextView tvName;

  private ItemCollectionPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ImageView ivEdt,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivEdt = ivEdt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call yields the item view rather than the parent.
    // Attaching it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionPlayListBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // missingId is overwritten before every lookup, so whichever findViewById returns null first
    // decides the message. If only tv_name is absent, the message reads Missing required view with
    // ID: tvName.
    missingId: {
      missingId = "ivBg";
      RoundedImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivCover";
      RoundedImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivEdt";
      ImageView ivEdt = rootView.findViewById(R.id.iv_edt);
      if (ivEdt == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Requires the bound view to be a ConstraintLayout; a view of another layout type fails this
      // cast.
      return new ItemCollectionPlayListBinding((ConstraintLayout) rootView, ivBg, ivCover, ivEdt,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
