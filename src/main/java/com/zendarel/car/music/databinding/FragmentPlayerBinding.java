/*
 * Holds typed references to the views of the fragment_player layout so callers need no repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * twelve views by ID in a fixed order and builds the object only when all of them are found. The
 * constructor is private, so bind is the only way to get an instance, and every public field is
 * non-null once one is returned.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.car.music.R;
import com.zendarel.car.music.widget.ProgressBarView;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBarView barPlayPro;

  @NonNull
  public final ImageView icBtnLeft;

  @NonNull
  public final ImageView icBtnPlayer;

  @NonNull
  public final ImageView icBtnRight;

  @NonNull
  public final ImageView icCollectionNor;

  @NonNull
  public final ImageView icMoreBtn;

  @NonNull
  public final ImageView icPhoto;

  @NonNull
  public final LinearLayout layoutMusicTitle;

  @NonNull
  public final LinearLayout linearPlayer;

  @NonNull
  public final FrameLayout playBar;

  @NonNull
  public final TextView tvMusicAuth;

  @NonNull
  public final TextView tvMusicTitle;

  private FragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBarView barPlayPro,
      @NonNull ImageView icBtnLeft, @NonNull ImageView icBtnPlayer, @NonNull ImageView icBtnRight,
      @NonNull ImageView icCollectionNor, @NonNull ImageView icMoreBtn,
      @NonNull ImageView icPhoto, @NonNull LinearLayout layoutMusicTitle,
      @NonNull LinearLayout linearPlayer, @NonNull FrameLayout playBar,
      @NonNull TextView tvMusicAuth, @NonNull TextView tvMusicTitle) {
    this.rootView = rootView;
    this.barPlayPro = barPlayPro;
    this.icBtnLeft = icBtnLeft;
    this.icBtnPlayer = icBtnPlayer;
    this.icBtnRight = icBtnRight;
    this.icCollectionNor = icCollectionNor;
    this.icMoreBtn = icMoreBtn;
    this.icPhoto = icPhoto;
    this.layoutMusicTitle = layoutMusicTitle;
    this.linearPlayer = linearPlayer;
    this.playBar = playBar;
    this.tvMusicAuth = tvMusicAuth;
    this.tvMusicTitle = tvMusicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Passing parent only lets the root's layout params be built for
    // that container. Attaching happens below by hand, so the returned binding wraps the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with parent null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name to report if that view is missing.
    int id;
    String missingId;
    // A failed lookup breaks out of this block while missingId still names that view, so only the
    // first missing view is reported. For example, if icBtnLeft is absent, the message ends in
    // icBtnLeft and the ten lookups after it never run.
    missingId: {
      id = R.id.bar_play_pro;
      missingId = "barPlayPro";
      ProgressBarView barPlayPro = rootView.findViewById(id);
      if (barPlayPro == null) {
        break missingId;
      }

      id = R.id.ic_btn_left;
      missingId = "icBtnLeft";
      ImageView icBtnLeft = rootView.findViewById(id);
      if (icBtnLeft == null) {
        break missingId;
      }

      id = R.id.ic_btn_player;
      missingId = "icBtnPlayer";
      ImageView icBtnPlayer = rootView.findViewById(id);
      if (icBtnPlayer == null) {
        break missingId;
      }

      id = R.id.ic_btn_right;
      missingId = "icBtnRight";
      ImageView icBtnRight = rootView.findViewById(id);
      if (icBtnRight == null) {
        break missingId;
      }

      id = R.id.ic_collection_nor;
      missingId = "icCollectionNor";
      ImageView icCollectionNor = rootView.findViewById(id);
      if (icCollectionNor == null) {
        break missingId;
      }

      id = R.id.ic_more_btn;
      missingId = "icMoreBtn";
      ImageView icMoreBtn = rootView.findViewById(id);
      if (icMoreBtn == null) {
        break missingId;
      }

      id = R.id.ic_photo;
      missingId = "icPhoto";
      ImageView icPhoto = rootView.findViewById(id);
      if (icPhoto == null) {
        break missingId;
      }

      id = R.id.layout_music_title;
      missingId = "layoutMusicTitle";
      LinearLayout layoutMusicTitle = rootView.findViewById(id);
      if (layoutMusicTitle == null) {
        break missingId;
      }

      id = R.id.linear_player;
      missingId = "linearPlayer";
      LinearLayout linearPlayer = rootView.findViewById(id);
      if (linearPlayer == null) {
        break missingId;
      }

      id = R.id.play_bar;
      missingId = "playBar";
      FrameLayout playBar = rootView.findViewById(id);
      if (playBar == null) {
        break missingId;
      }

      id = R.id.tv_music_auth;
      missingId = "tvMusicAuth";
      TextView tvMusicAuth = rootView.findViewById(id);
      if (tvMusicAuth == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      missingId = "tvMusicTitle";
      TextView tvMusicTitle = rootView.findViewById(id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentPlayerBinding((FrameLayout) rootView, barPlayPro, icBtnLeft, icBtnPlayer,
          icBtnRight, icCollectionNor, icMoreBtn, icPhoto, layoutMusicTitle, linearPlayer, playBar,
          tvMusicAuth, tvMusicTitle);
    }
    // Failing with NullPointerException instead of returning null means callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
