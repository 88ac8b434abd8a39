/*
 * Gives typed access to the seven child views of the item_song_list_detail layout, a cover image,
 * two further images and four texts under a ConstraintLayout root. It looks up the same seven IDs
 * in the same order as the rank detail binding, but inside its own layout. The inflate overloads
 * create the tree and defer to bind, which collects each child and calls the private constructor
 * once all are found. Fields are final and set once, so a held instance keeps referring to the
 * same views.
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

public final class ItemSongListDetailBinding implements ViewBinding {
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

  /**
   * Returned by getRoot; it is the root view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, and it does so after every lookup has succeeded.
   */
  private ItemSongListDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgCover, @NonNull ImageView imgPlayNum, @NonNull ImageView ivVip,
      @NonNull TextView txtAlbum, @NonNull TextView txtNum, @NonNull TextView txtPlayer,
      @NonNull TextView txtSongName) {
    this.rootView = rootView;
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
  public static ItemSongListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while attaching is left to
    // the step below.
    View root = inflater.inflate(R.layout.item_song_list_detail, parent, false);
    // With attachToParent true and a null parent, addView fails, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongListDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // IDs are tried in field order; for example, if img_cover, img_play_num and iv_vip are found
      // but txt_album is not, the message names txtAlbum.
      id = R.id.img_cover;
      missingName = "imgCover";
      RoundedImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_play_num;
      missingName = "imgPlayNum";
      ImageView imgPlayNum = rootView.findViewById(id);
      if (imgPlayNum == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      missingName = "ivVip";
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.txt_album;
      missingName = "txtAlbum";
      TextView txtAlbum = rootView.findViewById(id);
      if (txtAlbum == null) {
        break missingId;
      }

      id = R.id.txt_num;
      missingName = "txtNum";
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_player;
      missingName = "txtPlayer";
      TextView txtPlayer = rootView.findViewById(id);
      if (txtPlayer == null) {
        break missingId;
      }

      id = R.id.txt_song_name;
      missingName = "txtSongName";
      TextView txtSongName = rootView.findViewById(id);
      if (txtSongName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemSongListDetailBinding((ConstraintLayout) rootView, imgCover, imgPlayNum, ivVip,
          txtAlbum, txtNum, txtPlayer, txtSongName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
