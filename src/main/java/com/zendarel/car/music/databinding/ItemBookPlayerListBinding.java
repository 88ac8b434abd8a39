/*
 * Binds the item_book_player_list layout to an image view and three text views under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves each child
 * by id. The resulting holder exposes the children as final fields and the root through getRoot.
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

public final class ItemBookPlayerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlayNum;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSongName;

  @NonNull
  public final TextView txtTime;

  private ItemBookPlayerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPlayNum, @NonNull TextView txtNum, @NonNull TextView txtSongName,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgPlayNum = imgPlayNum;
    this.txtNum = txtNum;
    this.txtSongName = txtSongName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself. When attachToParent is true, the parent
    // is required and receives the root through addView.
    View root = inflater.inflate(R.layout.item_book_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookPlayerListBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its field name.
    String missingId;
    // Lookups run in field order and stop at the first miss. For example, with img_play_num and
    // txt_num present but txt_song_name absent, the thrown message ends txtSongName and txt_time
    // is never searched.
    missingId: {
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

      missingId = "txtTime";
      TextView txtTime = rootView.findViewById(R.id.txt_time);
      if (txtTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the passed root is a ConstraintLayout.
      return new ItemBookPlayerListBinding((ConstraintLayout) rootView, imgPlayNum, txtNum,
          txtSongName, txtTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
