/*
 * Holds typed references to the seven child views of the item_rank_detail layout, so callers reach
 * them without repeated lookups. An instance comes from one of the inflate overloads, which
 * inflate the layout and hand the new tree to bind, or from calling bind directly on a tree that
 * already exists. bind finds each child by ID in a fixed order and passes them, with the root cast
 * to ConstraintLayout, to the private constructor. Every field is final, so an instance keeps
 * pointing at the same views for its whole life.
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

public final class ItemRankDetailBinding implements ViewBinding {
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
   * Returned by getRoot; it is the view that was passed to bind, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private ItemRankDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params for the root, while
    // attaching is always refused here and done by the next step instead.
    View root = inflater.inflate(R.layout.item_rank_detail, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingName;
    missingId: {
      // The IDs are checked in the order of the fields, so the first missing one decides the error
      // message; for example, if img_cover is found but img_play_num is not, the message ends in
      // imgPlayNum and the later IDs are never looked up.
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

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemRankDetailBinding((ConstraintLayout) rootView, imgCover, imgPlayNum, ivVip,
          txtAlbum, txtNum, txtPlayer, txtSongName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
