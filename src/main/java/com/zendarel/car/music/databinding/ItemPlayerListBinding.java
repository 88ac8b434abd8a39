/*
 * Inflates the item_player_list layout and holds final references to its root ConstraintLayout and
 * five child views: a RoundedImageView, two ImageViews and two TextViews. The path is inflate,
 * then bind, then the private constructor. bind throws for the first child it cannot find, so no
 * instance ever has a null field.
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

public final class ItemPlayerListBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPlayNum;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSongName;

  private ItemPlayerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgCover, @NonNull ImageView imgDelete,
      @NonNull ImageView imgPlayNum, @NonNull TextView txtNum, @NonNull TextView txtSongName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgDelete = imgDelete;
    this.imgPlayNum = imgPlayNum;
    this.txtNum = txtNum;
    this.txtSongName = txtSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater derives LayoutParams from it, which keeps the root's
    // size attributes even though attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "imgCover";
      // Lookups run in a fixed order, so when several views are missing only the earliest in this
      // order is reported.
      RoundedImageView imgCover = rootView.findViewById(R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      missingId = "imgDelete";
      ImageView imgDelete = rootView.findViewById(R.id.img_delete);
      if (imgDelete == null) {
        break missingId;
      }

      missingId = "imgPlayNum";
      ImageView imgPlayNum = rootView.findViewById(R.id.img_play_num);
      if (imgPlayNum == null) {
        break missingId;
      }

      missingId = "txtNum";
      TextView txtNum = rootView.findViewById(R.id.txt_num);
      if (txtNum == null) {
        break missingId;
      }

      missingId = "txtSongName";
      TextView txtSongName = rootView.findViewById(R.id.txt_song_name);
      if (txtSongName == null) {
        break missingId;
      }

      return new ItemPlayerListBinding((ConstraintLayout) rootView, imgCover, imgDelete, imgPlayNum,
          txtNum, txtSongName);
    }
    // Example: a layout with img_cover and img_delete but no img_play_num ends here with the
    // message "Missing required view with ID: imgPlayNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
