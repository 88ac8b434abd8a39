/*
 * Gives typed access to the views of the activity_book_detail layout. inflate builds the tree from
 * that layout and hands it to bind. bind looks up each required view by ID in a fixed order and
 * wraps the layout_erro and layout_nodata includes in their own binding types. Only then does it
 * call the private constructor. Any absent view stops binding with an exception naming it, so no
 * field of a returned instance is null, and getRoot exposes the outer ConstraintLayout for
 * whatever container shows the screen.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * RoundedImageView comes from the roundedimageview library, not the platform. If the view under
   * iv_cover is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivCoverBg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutCenter;

  /**
   * This is the binding of the included layout_erro view, and its children are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutLoadErroBinding layoutErro;

  @NonNull
  public final FrameLayout layoutMiniBar;

  @NonNull
  public final LayoutLoadNodataBinding layoutNodata;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, since every argument has already been found non-null by bind.
   */
  private ActivityBookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivCover, @NonNull RoundedImageView ivCoverBg,
      @NonNull ImageView ivLike, @NonNull ImageView ivTips,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutCenter,
      @NonNull LayoutLoadErroBinding layoutErro, @NonNull FrameLayout layoutMiniBar,
      @NonNull LayoutLoadNodataBinding layoutNodata, @NonNull ConstraintLayout layoutTop,
      @NonNull RecyclerView rvBook, @NonNull TextView tvAuthor, @NonNull TextView tvBookDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.ivLike = ivLike;
    this.ivTips = ivTips;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutErro = layoutErro;
    this.layoutMiniBar = layoutMiniBar;
    this.layoutNodata = layoutNodata;
    this.layoutTop = layoutTop;
    this.rvBook = rvBook;
    this.tvAuthor = tvAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // addView does the attaching only when attachToParent is set, leaving bind to receive the root
    // either way.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup breaks to the throw below with missingId naming that view, and none of the
    // later IDs are looked up. For example, if everything up to layout_center is present but
    // layout_erro is missing, the message ends with layoutErro.
    missingId: {
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivCover";
      RoundedImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivCoverBg";
      RoundedImageView ivCoverBg = rootView.findViewById(R.id.iv_cover_bg);
      if (ivCoverBg == null) {
        break missingId;
      }

      missingId = "ivLike";
      ImageView ivLike = rootView.findViewById(R.id.iv_like);
      if (ivLike == null) {
        break missingId;
      }

      missingId = "ivTips";
      ImageView ivTips = rootView.findViewById(R.id.iv_tips);
      if (ivTips == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutCenter";
      ConstraintLayout layoutCenter = rootView.findViewById(R.id.layout_center);
      if (layoutCenter == null) {
        break missingId;
      }

      missingId = "layoutErro";
      View layoutErro = rootView.findViewById(R.id.layout_erro);
      if (layoutErro == null) {
        break missingId;
      }
      // The include is bound right after its null check, so a missing include is reported by name
      // before any binding of it is attempted.
      LayoutLoadErroBinding binding_layoutErro = LayoutLoadErroBinding.bind(layoutErro);

      missingId = "layoutMiniBar";
      FrameLayout layoutMiniBar = rootView.findViewById(R.id.layout_mini_bar);
      if (layoutMiniBar == null) {
        break missingId;
      }

      missingId = "layoutNodata";
      View layoutNodata = rootView.findViewById(R.id.layout_nodata);
      if (layoutNodata == null) {
        break missingId;
      }
      LayoutLoadNodataBinding binding_layoutNodata = LayoutLoadNodataBinding.bind(layoutNodata);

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

      missingId = "tvAuthor";
      TextView tvAuthor = rootView.findViewById(R.id.tv_author);
      if (tvAuthor == null) {
        break missingId;
      }

      missingId = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(R.id.tv_book_desc);
      if (tvBookDesc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBookDetailBinding((ConstraintLayout) rootView, ivBack, ivCover, ivCoverBg,
          ivLike, ivTips, layoutBottom, layoutCenter, binding_layoutErro, layoutMiniBar,
          binding_layoutNodata, layoutTop, rvBook, tvAuthor, tvBookDesc, tvTitle);
    }
    // This is reached only through a break. missingId then holds the field name, such as
    // tvBookDesc, not the XML ID tv_book_desc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
