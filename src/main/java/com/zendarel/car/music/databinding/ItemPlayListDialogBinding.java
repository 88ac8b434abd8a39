/*
 * Inflates the item_play_list_dialog layout and holds final references to its root LinearLayout
 * and seven children: four ImageViews, a nested LinearLayout and two TextViews. Both inflate
 * overloads end in bind, which resolves the children by ID in the order they are declared. It
 * either throws a NullPointerException for the first absent one or passes all seven to the private
 * constructor.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;

public final class ItemPlayListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivDeleteMusic;

  @NonNull
  public final ImageView ivMusicPic;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSerialNumber;

  private ItemPlayListDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlay,
      @NonNull ImageView ivDeleteMusic, @NonNull ImageView ivMusicPic, @NonNull ImageView ivVip,
      @NonNull LinearLayout llSelect, @NonNull TextView tvMusicName,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.ivDeleteMusic = ivDeleteMusic;
    this.ivMusicPic = ivMusicPic;
    this.ivVip = ivVip;
    this.llSelect = llSelect;
    this.tvMusicName = tvMusicName;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller is
    // responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller wants attaching. Otherwise inflate would
    // return parent, and bind would search the whole parent instead of this item's root.
    View root = inflater.inflate(R.layout.item_play_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "imgPlay";
      // Four of the lookups below yield ImageViews. Because findViewById infers the type from the
      // assignment, a view of the wrong class under one of these IDs fails with
      // ClassCastException, not with the missing-view message.
      ImageView imgPlay = rootView.findViewById(R.id.img_play);
      if (imgPlay == null) {
        break missingId;
      }

      missingId = "ivDeleteMusic";
      ImageView ivDeleteMusic = rootView.findViewById(R.id.iv_delete_music);
      if (ivDeleteMusic == null) {
        break missingId;
      }

      missingId = "ivMusicPic";
      ImageView ivMusicPic = rootView.findViewById(R.id.iv_music_pic);
      if (ivMusicPic == null) {
        break missingId;
      }

      missingId = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      missingId = "llSelect";
      LinearLayout llSelect = rootView.findViewById(R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      missingId = "tvMusicName";
      TextView tvMusicName = rootView.findViewById(R.id.tv_music_name);
      if (tvMusicName == null) {
        break missingId;
      }

      missingId = "tvSerialNumber";
      TextView tvSerialNumber = rootView.findViewById(R.id.tv_serial_number);
      if (tvSerialNumber == null) {
        break missingId;
      }

      return new ItemPlayListDialogBinding((LinearLayout) rootView, imgPlay, ivDeleteMusic,
          ivMusicPic, ivVip, llSelect, tvMusicName, tvSerialNumber);
    }
    // Example: if only iv_vip is absent, the first three lookups succeed, missingId is "ivVip",
    // and llSelect onward are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
