/*
 * Binds the personal-center layout, whose root is a ConstraintLayout, to twenty-seven typed child
 * views: rounded images, plain images, LinearLayout and RelativeLayout rows, a ProgressBar and
 * TextViews. inflate builds the tree and hands its root to bind. bind resolves every child by ID
 * in the same order as the fields and passes them positionally to the private constructor. Any
 * lookup that fails stops the whole bind, so a binding either has every view or is never created.
 */
package com.zendarel.car.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendarel.car.music.R;

public final class LayoutPersonalCenterLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivHead, viewA1 and viewA2 are typed as RoundedImageView from the makeramen library. Their IDs
   * in the layout must belong to that class, or the implicit cast at assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivK;

  @NonNull
  public final ImageView ivVip;

  /**
   * These seven LinearLayout fields and the six RelativeLayout fields below are exposed as
   * containers only. Their children are not bound here, so reaching them means calling
   * findViewById on these fields.
   */
  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llViewModel;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * prLike is the only ProgressBar in this binding. Changing its widget type in the layout
   * requires changing this field and its lookup in bind together.
   */
  @NonNull
  public final ProgressBar prLike;

  @NonNull
  public final RelativeLayout rlHisBook;

  @NonNull
  public final RelativeLayout rlHisPlaylist;

  @NonNull
  public final RelativeLayout rlHisSong;

  @NonNull
  public final RelativeLayout rlLikeBook;

  @NonNull
  public final RelativeLayout rlLikePlaylist;

  @NonNull
  public final RelativeLayout rlLikeSong;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNoVipStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundedImageView viewA1;

  @NonNull
  public final RoundedImageView viewA2;

  /**
   * Parameters are positional and many share a type, such as ten TextViews and six
   * RelativeLayouts. Swapping two same-typed arguments in bind's call would still compile but
   * would wire the wrong views to these fields.
   */
  private LayoutPersonalCenterLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivK, @NonNull ImageView ivVip,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llViewModel, @NonNull LinearLayout llVip,
      @NonNull LinearLayout llVoice, @NonNull ProgressBar prLike,
      @NonNull RelativeLayout rlHisBook, @NonNull RelativeLayout rlHisPlaylist,
      @NonNull RelativeLayout rlHisSong, @NonNull RelativeLayout rlLikeBook,
      @NonNull RelativeLayout rlLikePlaylist, @NonNull RelativeLayout rlLikeSong,
      @NonNull TextView tvInfo, @NonNull TextView tvL, @NonNull TextView tvLogin,
      @NonNull TextView tvLv, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvNoVipStatus, @NonNull TextView tvTime, @NonNull RoundedImageView viewA1,
      @NonNull RoundedImageView viewA2) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivK = ivK;
    this.ivVip = ivVip;
    this.llHistory = llHistory;
    this.llSetting = llSetting;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llViewModel = llViewModel;
    this.llVip = llVip;
    this.llVoice = llVoice;
    this.prLike = prLike;
    this.rlHisBook = rlHisBook;
    this.rlHisPlaylist = rlHisPlaylist;
    this.rlHisSong = rlHisSong;
    this.rlLikeBook = rlLikeBook;
    this.rlLikePlaylist = rlLikePlaylist;
    this.rlLikeSong = rlLikeSong;
    this.tvInfo = tvInfo;
    this.tvL = tvL;
    this.tvLogin = tvLogin;
    this.tvLv = tvLv;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNoVipStatus = tvNoVipStatus;
    this.tvTime = tvTime;
    this.viewA1 = viewA1;
    this.viewA2 = viewA2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalCenterLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalCenterLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the ConstraintLayout root itself, which bind
    // needs for its cast. Attaching happens separately and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_personal_center_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree, including one already inflated elsewhere, because findViewById
   * searches the given view and its descendants. Only the root type and the IDs matter.
   */
  @NonNull
  public static LayoutPersonalCenterLocalBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Checks follow field order, so when several views are absent the exception names the first
      // one in this sequence. For example, if iv_vip and tv_time are both absent, it reports
      // ivVip.
      RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        missingId = "ivHead";
        break missingId;
      }
      ImageView ivK = rootView.findViewById(R.id.iv_k);
      if (ivK == null) {
        missingId = "ivK";
        break missingId;
      }
      ImageView ivVip = rootView.findViewById(R.id.iv_vip);
      if (ivVip == null) {
        missingId = "ivVip";
        break missingId;
      }
      LinearLayout llHistory = rootView.findViewById(R.id.ll_history);
      if (llHistory == null) {
        missingId = "llHistory";
        break missingId;
      }
      LinearLayout llSetting = rootView.findViewById(R.id.ll_setting);
      if (llSetting == null) {
        missingId = "llSetting";
        break missingId;
      }
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        missingId = "llTitle";
        break missingId;
      }
      LinearLayout llTitle2 = rootView.findViewById(R.id.ll_title2);
      if (llTitle2 == null) {
        missingId = "llTitle2";
        break missingId;
      }
      LinearLayout llViewModel = rootView.findViewById(R.id.ll_view_model);
      if (llViewModel == null) {
        missingId = "llViewModel";
        break missingId;
      }
      LinearLayout llVip = rootView.findViewById(R.id.ll_vip);
      if (llVip == null) {
        missingId = "llVip";
        break missingId;
      }
      LinearLayout llVoice = rootView.findViewById(R.id.ll_voice);
      if (llVoice == null) {
        missingId = "llVoice";
        break missingId;
      }
      ProgressBar prLike = rootView.findViewById(R.id.pr_like);
      if (prLike == null) {
        missingId = "prLike";
        break missingId;
      }
      RelativeLayout rlHisBook = rootView.findViewById(R.id.rl_his_book);
      if (rlHisBook == null) {
        missingId = "rlHisBook";
        break missingId;
      }
      RelativeLayout rlHisPlaylist = rootView.findViewById(R.id.rl_his_playlist);
      if (rlHisPlaylist == null) {
        missingId = "rlHisPlaylist";
        break missingId;
      }
      RelativeLayout rlHisSong = rootView.findViewById(R.id.rl_his_song);
      if (rlHisSong == null) {
        missingId = "rlHisSong";
        break missingId;
      }
      RelativeLayout rlLikeBook = rootView.findViewById(R.id.rl_like_book);
      if (rlLikeBook == null) {
        missingId = "rlLikeBook";
        break missingId;
      }
      RelativeLayout rlLikePlaylist = rootView.findViewById(R.id.rl_like_playlist);
      if (rlLikePlaylist == null) {
        missingId = "rlLikePlaylist";
        break missingId;
      }
      RelativeLayout rlLikeSong = rootView.findViewById(R.id.rl_like_song);
      if (rlLikeSong == null) {
        missingId = "rlLikeSong";
        break missingId;
      }
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        missingId = "tvInfo";
        break missingId;
      }
      TextView tvL = rootView.findViewById(R.id.tv_l);
      if (tvL == null) {
        missingId = "tvL";
        break missingId;
      }
      TextView tvLogin = rootView.findViewById(R.id.tv_login);
      if (tvLogin == null) {
        missingId = "tvLogin";
        break missingId;
      }
      TextView tvLv = rootView.findViewById(R.id.tv_lv);
      if (tvLv == null) {
        missingId = "tvLv";
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }
      // tv_name and tv_name2, like ll_title and ll_title2, are separate IDs. Each pair is looked
      // up and checked on its own, so the layout must contain both views of each pair.
      TextView tvName2 = rootView.findViewById(R.id.tv_name2);
      if (tvName2 == null) {
        missingId = "tvName2";
        break missingId;
      }
      TextView tvNoVipStatus = rootView.findViewById(R.id.tv_no_vip_status);
      if (tvNoVipStatus == null) {
        missingId = "tvNoVipStatus";
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      RoundedImageView viewA1 = rootView.findViewById(R.id.view_a1);
      if (viewA1 == null) {
        missingId = "viewA1";
        break missingId;
      }
      RoundedImageView viewA2 = rootView.findViewById(R.id.view_a2);
      if (viewA2 == null) {
        missingId = "viewA2";
        break missingId;
      }
      // Reached only after all twenty-seven lookups succeeded. The cast requires the layout root
      // to be a ConstraintLayout.
      return new LayoutPersonalCenterLocalBinding((ConstraintLayout) rootView, ivHead, ivK, ivVip,
          llHistory, llSetting, llTitle, llTitle2, llViewModel, llVip, llVoice, prLike, rlHisBook,
          rlHisPlaylist, rlHisSong, rlLikeBook, rlLikePlaylist, rlLikeSong, tvInfo, tvL, tvLogin,
          tvLv, tvName, tvName2, tvNoVipStatus, tvTime, viewA1, viewA2);
    }
    // The message uses the field name, not the resource name. For example, if tv_no_vip_status is
    // missing, the text ends in tvNoVipStatus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
