/*
 * Binds the item_collection_song layout to eight child views, all under a ConstraintLayout root: a
 * rounded cover image, three plain image views and four text views. inflate builds the tree and
 * passes its root to bind. bind resolves every child by id and constructs the holder only once all
 * eight are found. The fields are final and keep referring to the views found at bind time.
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

public final class ItemCollectionSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgPlayNum;

  @NonNull
  public final ImageView ivDel;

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

  private ItemCollectionSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgCover, @NonNull ImageView imgPlayNum, @NonNull ImageView ivDel,
      @NonNull ImageView ivVip, @NonNull TextView txtAlbum, @NonNull TextView txtNum,
      @NonNull TextView txtPlayer, @NonNull TextView txtSongName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgPlayNum = imgPlayNum;
    this.ivDel = ivDel;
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
  public static ItemCollectionSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root, which bind needs. addView then
    // attaches it only when asked, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_collection_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionSongBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // The eight lookups run in field order, and the first null breaks out with missingId holding
    // that field's name. For example, a tree with img_cover, img_play_num and iv_del but no iv_vip
    // throws with the message ending ivVip, and the four text views are not searched.
    missingId: {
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

      missingId = "ivDel";
      ImageView ivDel = rootView.findViewById(R.id.iv_del);
      if (ivDel == null) {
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

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemCollectionSongBinding((ConstraintLayout) rootView, imgCover, imgPlayNum,
          ivDel, ivVip, txtAlbum, txtNum, txtPlayer, txtSongName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
