/*
 * Inflates the item_latelymusic layout and holds final references to its root ConstraintLayout and
 * eight child views: a CheckBox, a RoundedImageView, two ImageViews and four TextViews. Either
 * inflate overload forwards the inflated root to bind, which resolves the children one by one. It
 * builds the instance through the private constructor only when all eight are present.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class ItemLatelymusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgPlayNum;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView txtAlbum;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtPlayer;

  @NonNull
  public final TextView txtSongName;

  private ItemLatelymusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull RoundedImageView imgCover,
      @NonNull ImageView imgPlayNum, @NonNull ImageView ivVip, @NonNull TextView txtAlbum,
      @NonNull TextView txtNum, @NonNull TextView txtPlayer, @NonNull TextView txtSongName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.imgCover = imgCover;
    this.imgPlayNum = imgPlayNum;
    this.ivVip = ivVip;
    this.txtAlbum = txtAlbum;
    this.txtNum = txtNum;
    this.txtPlayer = txtPlayer;
    this.txtSongName = txtSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLatelymusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, so the caller must add getRoot() to a parent
    // itself before the view can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatelymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root. Had it been true, the
    // inflater would return parent, and bind would search the parent's tree instead.
    View root = inflater.inflate(R.layout.item_latelymusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatelymusicBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // The labelled block acts as a single exit: any failed lookup breaks out to the throw below
    // and skips the constructor, so no instance is ever made with a null field.
    missingId: {
      missingId = "cbSelected";
      CheckBox cbSelected = rootView.findViewById(R.id.cb_selected);
      if (cbSelected == null) {
        break missingId;
      }

      missingId = "imgCover";
      RoundedImageView imgCover = rootView.findViewById(R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      missingId = "imgPlayNum";
      ImageView imgPlayNum = rootView.findViewById(R.id.img_play_num);
      if (imgPlayNum == null) {
        break missingId;
      }

      missingId = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      missingId = "txtAlbum";
      TextView txtAlbum = rootView.findViewById(R.id.txt_album);
      if (txtAlbum == null) {
        break missingId;
      }

      missingId = "txtNum";
      TextView txtNum = rootView.findViewById(R.id.txt_num);
      if (txtNum == null) {
        break missingId;
      }

      missingId = "txtPlayer";
      TextView txtPlayer = rootView.findViewById(R.id.txt_player);
      if (txtPlayer == null) {
        break missingId;
      }

      missingId = "txtSongName";
      TextView txtSongName = rootView.findViewById(R.id.txt_song_name);
      if (txtSongName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same-typed
      // TextViews here would still compile but would bind each one to the wrong field.
      return new ItemLatelymusicBinding((ConstraintLayout) rootView, cbSelected, imgCover,
          imgPlayNum, ivVip, txtAlbum, txtNum, txtPlayer, txtSongName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
