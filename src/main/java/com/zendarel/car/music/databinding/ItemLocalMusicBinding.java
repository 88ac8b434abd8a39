/*
 * Inflates the item_local_music layout and holds final references to its root ConstraintLayout and
 * seven child views. The flow is inflate, then bind, then the private constructor. bind checks the
 * children in declaration order and throws a NullPointerException naming the first one not found,
 * so a half-filled instance is never created.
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

public final class ItemLocalMusicBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose covariant return type lets callers use it as a
   * ConstraintLayout without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgPlayNum;

  @NonNull
  public final TextView txtAlbum;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtPlayer;

  @NonNull
  public final TextView txtSongName;

  private ItemLocalMusicBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull RoundedImageView imgCover, @NonNull ImageView imgPlayNum,
      @NonNull TextView txtAlbum, @NonNull TextView txtNum, @NonNull TextView txtPlayer,
      @NonNull TextView txtSongName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.imgCover = imgCover;
    this.imgPlayNum = imgPlayNum;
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
  public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the root's layout_ attributes be turned into LayoutParams of the
    // parent's type, even when the view is not attached.
    View root = inflater.inflate(R.layout.item_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "cbSelected";
      // findViewById searches rootView and its descendants, so these IDs must be unique within the
      // layout. If an ID repeats, the first match found is taken.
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

      return new ItemLocalMusicBinding((ConstraintLayout) rootView, cbSelected, imgCover,
          imgPlayNum, txtAlbum, txtNum, txtPlayer, txtSongName);
    }
    // Example: a layout lacking txt_player but containing all earlier views reaches here with
    // missingId "txtPlayer". Later lookups such as txtSongName are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
