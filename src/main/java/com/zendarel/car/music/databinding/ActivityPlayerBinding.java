/*
 * Maps the views of the activity_player layout onto typed final fields so calling code can use
 * them without its own lookups. Instances come only from the static methods. inflate builds the
 * layout with a LayoutInflater and hands the new root to bind, or a caller can give bind a root
 * view it already has. bind looks up twenty-two views by resource ID in a fixed order. It builds
 * the object only when every view is found and the root is a ConstraintLayout, and the object
 * keeps that root for getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

/**
 * Every public field is final and typed as the exact widget class, so callers can use the widget's
 * own API, such as SeekBar or ViewPager methods, without casting.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The same view object that bind searched, cast to ConstraintLayout; it stays private and is
   * reached only through getRoot.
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
  public final ImageView imgPlayMode;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivCoverBg;

  /**
   * Typed as TextView, so the view found under this ID must be a TextView; otherwise the
   * assignment inside bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivEffect;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final TextView tvYinzhi;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtPlayer;

  @NonNull
  public final TextView txtSongName;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgCollectionState, @NonNull RoundedImageView imgCover,
      @NonNull ImageView imgNext, @NonNull ImageView imgPlay, @NonNull ImageView imgPlayMode,
      @NonNull ImageView imgPre, @NonNull ImageView ivArrows, @NonNull ImageView ivCoverBg,
      @NonNull TextView ivEffect, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView rvBook, @NonNull SeekBar seekBar,
      @NonNull SlidingTabLayout tab, @NonNull TextView tvYinzhi, @NonNull TextView txtBookTitle,
      @NonNull TextView txtCurrentTime, @NonNull TextView txtPlayer, @NonNull TextView txtSongName,
      @NonNull TextView txtTotalTime, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCollectionState = imgCollectionState;
    this.imgCover = imgCover;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPlayMode = imgPlayMode;
    this.imgPre = imgPre;
    this.ivArrows = ivArrows;
    this.ivCoverBg = ivCoverBg;
    this.ivEffect = ivEffect;
    this.layoutContent = layoutContent;
    this.layoutTop = layoutTop;
    this.rvBook = rvBook;
    this.seekBar = seekBar;
    this.tab = tab;
    this.tvYinzhi = tvYinzhi;
    this.txtBookTitle = txtBookTitle;
    this.txtCurrentTime = txtCurrentTime;
    this.txtPlayer = txtPlayer;
    this.txtSongName = txtSongName;
    this.txtTotalTime = txtTotalTime;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params suited to that parent. false keeps
    // the inflater from attaching it, and the next step does the attaching so the method always
    // has the root itself to bind.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      // Attaching before bind means a lookup failure in bind throws after the root is already in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    // Each failed check breaks out of this labelled block to the throw below, and only a complete
    // pass reaches the return. If several views are missing, only the first one in this order is
    // reported.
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

      missingId = "layoutContent";
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "layoutTop";
      ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "rvBook";
      RecyclerView rvBook = rootView.findViewById(R.id.rv_book);
      if (rvBook == null) {
        break missingId;
      }

      missingId = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "tab";
      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingId = "tvYinzhi";
      TextView tvYinzhi = rootView.findViewById(R.id.tv_yinzhi);
      if (tvYinzhi == null) {
        break missingId;
      }

      missingId = "txtBookTitle";
      TextView txtBookTitle = rootView.findViewById(R.id.txt_book_title);
      if (txtBookTitle == null) {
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

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Cast only after every lookup has passed. A root of any other type throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, imgBack, imgCollectionState,
          imgCover, imgNext, imgPlay, imgPlayMode, imgPre, ivArrows, ivCoverBg, ivEffect,
          layoutContent, layoutTop, rvBook, seekBar, tab, tvYinzhi, txtBookTitle, txtCurrentTime,
          txtPlayer, txtSongName, txtTotalTime, viewpager);
    }
    // The message carries the field name, not the resource name. For example, a layout without
    // R.id.img_cover yields "Missing required view with ID: imgCover".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
