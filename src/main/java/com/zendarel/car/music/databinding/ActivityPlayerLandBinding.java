/*
 * Maps the views of the activity_player_land layout onto typed final fields so calling code can
 * use them without repeated findViewById calls. Both inflate overloads end in bind, and bind is
 * also the entry point when a root view already exists. bind looks up twenty-three views in a set
 * order. It creates the object only if each one is found and the root is a ConstraintLayout, and
 * the object keeps that root for getRoot. Besides standard widgets, this layout has a LrcView from
 * the app's own lrc package and three nested ConstraintLayouts.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;
import com.zendarel.car.music.view.lrc.LrcView;

/**
 * All twenty-three view fields are required and final. Once an instance exists, none of them is
 * null, and callers need no null checks.
 */
public final class ActivityPlayerLandBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view bind searched, so every field
   * below is a descendant of it or the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCollectionState;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPlayList;

  @NonNull
  public final ImageView imgPlayLrc;

  @NonNull
  public final ImageView imgPlayMode;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivCoverBg;

  /**
   * Declared as TextView despite its prefix. The view found under R.id.iv_effect must be a
   * TextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivEffect;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Typed as the app's own LrcView. A plain View under R.id.lrcView would fail the assignment
   * inside bind.
   */
  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvYinzhi;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtPlayer;

  @NonNull
  public final TextView txtSongName;

  @NonNull
  public final TextView txtTotalTime;

  /**
   * Reachable only from bind, which passes it only views that passed their null checks.
   */
  private ActivityPlayerLandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgCollectionState, @NonNull RoundedImageView imgCover,
      @NonNull ImageView imgNext, @NonNull ImageView imgPlay, @NonNull ImageView imgPlayList,
      @NonNull ImageView imgPlayLrc, @NonNull ImageView imgPlayMode, @NonNull ImageView imgPre,
      @NonNull ImageView ivArrows, @NonNull ImageView ivCoverBg, @NonNull TextView ivEffect,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutControl, @NonNull ConstraintLayout layoutTop,
      @NonNull LrcView lrcView, @NonNull SeekBar seekBar, @NonNull TextView tvYinzhi,
      @NonNull TextView txtCurrentTime, @NonNull TextView txtPlayer, @NonNull TextView txtSongName,
      @NonNull TextView txtTotalTime) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCollectionState = imgCollectionState;
    this.imgCover = imgCover;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPlayList = imgPlayList;
    this.imgPlayLrc = imgPlayLrc;
    this.imgPlayMode = imgPlayMode;
    this.imgPre = imgPre;
    this.ivArrows = ivArrows;
    this.ivCoverBg = ivCoverBg;
    this.ivEffect = ivEffect;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutControl = layoutControl;
    this.layoutTop = layoutTop;
    this.lrcView = lrcView;
    this.seekBar = seekBar;
    this.tvYinzhi = tvYinzhi;
    this.txtCurrentTime = txtCurrentTime;
    this.txtPlayer = txtPlayer;
    this.txtSongName = txtSongName;
    this.txtTotalTime = txtTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent false lets the root get layout params for that
    // parent. The return value is then always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_player_land, parent, false);
    if (attachToParent) {
      // Happens before bind, so if a required view is missing the root has already been added to
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLandBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    // Breaking out of the labelled block is the only path to the throw, and falling through to the
    // return is the only success path. Only the first missing view in lookup order is reported, so
    // fixing one can reveal the next.
    missingId: {
      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "imgCollectionState";
      ImageView imgCollectionState = rootView.findViewById(R.id.img_collection_state);
      if (imgCollectionState == null) {
        break missingId;
      }

      missingId = "imgCover";
      RoundedImageView imgCover = rootView.findViewById(R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      missingId = "imgNext";
      ImageView imgNext = rootView.findViewById(R.id.img_next);
      if (imgNext == null) {
        break missingId;
      }

      missingId = "imgPlay";
      ImageView imgPlay = rootView.findViewById(R.id.img_play);
      if (imgPlay == null) {
        break missingId;
      }

      missingId = "imgPlayList";
      ImageView imgPlayList = rootView.findViewById(R.id.img_play_list);
      if (imgPlayList == null) {
        break missingId;
      }

      missingId = "imgPlayLrc";
      ImageView imgPlayLrc = rootView.findViewById(R.id.img_play_lrc);
      if (imgPlayLrc == null) {
        break missingId;
      }

      missingId = "imgPlayMode";
      ImageView imgPlayMode = rootView.findViewById(R.id.img_play_mode);
      if (imgPlayMode == null) {
        break missingId;
      }

      missingId = "imgPre";
      ImageView imgPre = rootView.findViewById(R.id.img_pre);
      if (imgPre == null) {
        break missingId;
      }

      missingId = "ivArrows";
      ImageView ivArrows = rootView.findViewById(R.id.iv_arrows);
      if (ivArrows == null) {
        break missingId;
      }

      missingId = "ivCoverBg";
      ImageView ivCoverBg = rootView.findViewById(R.id.iv_coverBg);
      if (ivCoverBg == null) {
        break missingId;
      }

      missingId = "ivEffect";
      TextView ivEffect = rootView.findViewById(R.id.iv_effect);
      if (ivEffect == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutContent";
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "layoutControl";
      ConstraintLayout layoutControl = rootView.findViewById(R.id.layout_control);
      if (layoutControl == null) {
        break missingId;
      }

      missingId = "layoutTop";
      ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "lrcView";
      LrcView lrcView = rootView.findViewById(R.id.lrcView);
      if (lrcView == null) {
        break missingId;
      }

      missingId = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "tvYinzhi";
      TextView tvYinzhi = rootView.findViewById(R.id.tv_yinzhi);
      if (tvYinzhi == null) {
        break missingId;
      }

      missingId = "txtCurrentTime";
      TextView txtCurrentTime = rootView.findViewById(R.id.txt_current_time);
      if (txtCurrentTime == null) {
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

      missingId = "txtTotalTime";
      TextView txtTotalTime = rootView.findViewById(R.id.txt_total_time);
      if (txtTotalTime == null) {
        break missingId;
      }

      // The cast is the last check. A complete set of views under a non-ConstraintLayout root
      // still fails, with ClassCastException.
      return new ActivityPlayerLandBinding((ConstraintLayout) rootView, imgBack, imgCollectionState,
          imgCover, imgNext, imgPlay, imgPlayList, imgPlayLrc, imgPlayMode, imgPre, ivArrows,
          ivCoverBg, ivEffect, layoutBottom, layoutContent, layoutControl, layoutTop, lrcView,
          seekBar, tvYinzhi, txtCurrentTime, txtPlayer, txtSongName, txtTotalTime);
    }
    // missingId holds the field name set just before the failed lookup. For example, if
    // R.id.lrcView is absent, the message ends in "lrcView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
