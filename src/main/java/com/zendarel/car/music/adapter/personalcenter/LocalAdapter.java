/*
 * Renders the personal-center header as one vlayout item. Its top part changes with login and
 * membership state, and its other rows open the local music, history, collection, effect, theme
 * and settings screens. The host shows or hides the item with showAdapter and hideAdapter,
 * supplies the state with setUser and registers a retry callback with setOnComfirmListener; each
 * of these triggers a full redraw. onBindViewHolder first checks whether setUser has ever run,
 * then picks a header layout by type, and last attaches the row click handlers. All of those
 * handlers except theme and settings show LoginDialog instead of navigating when DeviceStatusUtil
 * reports no login.
 */
package com.zendarel.car.music.adapter.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.LatelyPlayActivity;
import com.zendarel.car.music.activity.LocalMusicActivity;
import com.zendarel.car.music.activity.MusicEffectActivity;
import com.zendarel.car.music.activity.MyCollectionActivity;
import com.zendarel.car.music.activity.OpenSVIPActivity;
import com.zendarel.car.music.activity.SettingActivity;
import com.zendarel.car.music.activity.ThemeActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.view.lrc.OnComfirmListener;
import com.rich.homeplatformlibrary.bean.UserInfo;

public class LocalAdapter extends DelegateAdapter.Adapter<LocalAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Drives getItemCount: true gives the single header item, false gives none; the adapter starts
     * out visible.
     */
    private boolean mIsVisiable = true;
    /**
     * Stays false until the first setUser call, and until then every bind shows only the loading
     * spinner at the top.
     */
    private boolean isGetUsr = false;
    /**
     * Called only from the retry text shown in state -2; if no listener is set, that tap does
     * nothing.
     */
    private OnComfirmListener onComfirmListener;
    /**
     * Selects the header layout in onBindViewHolder; the branches handle -2, -1, 0, 1 and 2, and
     * any other value leaves the header views as the last bind set them.
     */
    private int type = 0;
    /**
     * Replaced by setUser; states 1 and 2 read icon, nickname and membership fields from it during
     * bind and on taps, so it must be non-null for them.
     */
    private UserInfo userInfo = new UserInfo();

    public LocalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper on each call, so the single item is laid out as a plain linear
        // list.
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_personal_center_local, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        System.out.println("===>onBindViewHolder call...");
        // Before setUser, only the spinner is made visible; the other header views keep their
        // layout defaults.
        if (!isGetUsr) {
            holder.pr_like.setVisibility(View.VISIBLE);
            holder.pr_like.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.loadingbar));
        } else {
            // Each branch sets visibility only for the views it names and leaves the rest alone. A
            // view a branch does not touch keeps whatever an earlier bind left, e.g. view_a1 and
            // iv_head in states -1 and -2, or tv_lv outside state 2.
            if (type == 0) {
                // Logged-out state: default background and avatar, a login prompt, and membership
                // views hidden; tapping the prompt opens LoginDialog.
                holder.view_a1.setImageResource(R.mipmap.icon_bg_gerenzhongxin);
                holder.tv_login.setVisibility(View.VISIBLE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_no_vip_status.setVisibility(View.GONE);
                holder.iv_vip.setVisibility(View.GONE);
                holder.ll_vip.setVisibility(View.GONE);
                holder.pr_like.setVisibility(View.GONE);
                holder.iv_head.setImageResource(R.mipmap.icon_img_touxiang);
                holder.tv_login.setText("立即登录");
                holder.tv_info.setText("未登录");
                holder.tv_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        LoginDialog.show(mContext);
                    }
                });
            } else if (type == 1) {
                // Non-member state: the avatar comes from the user's small icon, with the cover
                // image on error, the nickname is shown as info, and the button offers platinum
                // membership.
                holder.view_a1.setImageResource(R.mipmap.icon_bg_gerenzhongxin);
                holder.tv_login.setVisibility(View.VISIBLE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_no_vip_status.setVisibility(View.VISIBLE);
                holder.iv_vip.setVisibility(View.GONE);
                holder.ll_vip.setVisibility(View.GONE);
                holder.pr_like.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(userInfo.getSmallIcon())
                        .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                        .into(holder.iv_head);
                holder.tv_login.setText("开通白金会员");
                holder.tv_no_vip_status.setText("");
                holder.tv_info.setText(userInfo.getNickName());
                holder.tv_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // The membership type is read when the tap happens, so a later setUser
                        // with new info changes the level passed to OpenSVIPActivity.
                        int level = userInfo.getPlatinumMemberType();
                        OpenSVIPActivity.startActivity(view.getContext(), level);
                    }
                });
            } else if (type == 2) {
                // Member state switches to the VIP background and shows the VIP badge and the
                // level row.
                holder.view_a1.setImageResource(R.mipmap.icon_bg_gerenzhongxin_vip);
                holder.tv_login.setVisibility(View.VISIBLE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_no_vip_status.setVisibility(View.GONE);
                holder.iv_vip.setVisibility(View.VISIBLE);
                holder.ll_vip.setVisibility(View.VISIBLE);
                holder.pr_like.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(userInfo.getSmallIcon())
                        .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                        .into(holder.iv_head);
                holder.tv_login.setText("立即续费");
                holder.tv_info.setText(userInfo.getNickName());
                // tv_login already holds the renew text, so only types 3 and 4 override it with
                // the upgrade text. Types 1 and 2 show the platinum label plus the level name, but
                // only when level info is present. Types 3 and 4 show a fixed audio-plan label,
                // and any other type leaves tv_lv unchanged.
                if (userInfo.getPlatinumMemberType() == 1) {
                    if (ObjectUtils.isNotEmpty(userInfo.getUserLevelInfo()))
                        holder.tv_lv.setText("白金会员" + userInfo.getUserLevelInfo().getLevelName());
                } else if (userInfo.getPlatinumMemberType() == 2) {
                    if (ObjectUtils.isNotEmpty(userInfo.getUserLevelInfo()))
                        holder.tv_lv.setText("白金会员" + userInfo.getUserLevelInfo().getLevelName());
                } else if (userInfo.getPlatinumMemberType() == 3) {
                    holder.tv_lv.setText("融合音频会员畅听版");
                    holder.tv_login.setText("升级白金会员");
                } else if (userInfo.getPlatinumMemberType() == 4) {
                    holder.tv_lv.setText("融合音频会员畅听版");
                    holder.tv_login.setText("升级白金会员");
                }
                // Shows the expiry value followed by a space and 到期; by Java string concatenation,
                // a null value appears as the text null.
                holder.tv_time.setText(userInfo.getPlatinumExpireDate() + " 到期");
                holder.tv_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        int level = userInfo.getPlatinumMemberType();
                        OpenSVIPActivity.startActivity(view.getContext(), level);
                    }
                });
            } else if (type == -1) {
                // Loading state: hides the text and membership views and shows the spinner.
                holder.tv_login.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.GONE);
                holder.tv_no_vip_status.setVisibility(View.GONE);
                holder.iv_vip.setVisibility(View.GONE);
                holder.ll_vip.setVisibility(View.GONE);
                holder.pr_like.setVisibility(View.VISIBLE);
                holder.pr_like.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.loadingbar));
            } else if (type == -2) {
                // Failure state: info is made INVISIBLE rather than GONE, so it keeps its space,
                // and the status text becomes a retry control that calls onComfirmListener.
                holder.tv_login.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.INVISIBLE);
                holder.tv_no_vip_status.setVisibility(View.VISIBLE);
                holder.iv_vip.setVisibility(View.GONE);
                holder.ll_vip.setVisibility(View.GONE);
                holder.pr_like.setVisibility(View.GONE);
                holder.tv_no_vip_status.setText("获取信息失败点击重试");
                holder.tv_no_vip_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        if (onComfirmListener != null) {
                            onComfirmListener.onConfirm();
                        }
                    }
                });
            }
        }
        // The handlers below are attached on every bind whatever the type. The login check runs at
        // tap time through DeviceStatusUtil, not from the type stored here, so it follows the
        // current login even before setUser has run.
        holder.ll_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else
                    mContext.startActivity(new Intent(mContext, MusicEffectActivity.class));
            }
        });
        holder.ll_view_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Theme and settings open without any login check.
                mContext.startActivity(new Intent(mContext, ThemeActivity.class));
            }
        });
        holder.ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
            }
        });
        holder.view_a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    // Casts mContext to Activity, so this row and ll_title need the adapter to be
                    // built with an Activity context; the other rows pass mContext as it is.
                    LocalMusicActivity.start((Activity) mContext);
                }
            }
        });
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    LatelyPlayActivity.startLatelyPlayActivity((Activity) mContext);
                }
            }
        });
        holder.ll_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    MyCollectionActivity.start(mContext);
                }
            }
        });
        holder.rl_his_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    // The history rows pass 2, 1 and 0 for the rows named book, playlist and song.
                    LatelyPlayActivity.startLatelyPlayActivity(mContext, 2);
                }
            }
        });
        holder.rl_his_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    LatelyPlayActivity.startLatelyPlayActivity(mContext, 1);
                }
            }
        });
        holder.rl_his_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    LatelyPlayActivity.startLatelyPlayActivity(mContext, 0);
                }
            }
        });
        holder.rl_like_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    // The collection rows use the same 2, 1, 0 numbering as the history rows;
                    // ll_title2 calls the overload that takes no number.
                    MyCollectionActivity.start(mContext, 2);
                }
            }
        });
        holder.rl_like_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    MyCollectionActivity.start(mContext, 1);
                }
            }
        });
        holder.rl_like_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    MyCollectionActivity.start(mContext, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most one item, because the whole personal center is a single row.
        return mIsVisiable ? 1 : 0;
    }


    /**
     * 外部调用隐藏adapter
     */
    public void hideAdapter() {
        // Only turns the count to zero; the stored type and user info are kept, so showAdapter
        // brings the header back as it was.
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * 外部调用显示adapter
     */
    public void showAdapter() {
        mIsVisiable = true;
        notifyDataSetChanged();
    }


    public void setOnComfirmListener(OnComfirmListener onComfirmListener) {
        this.onComfirmListener = onComfirmListener;
    }


    /**
     * 设置用户信息
     *
     * @param type     -1登录中,0未登录，1非会员，2会员
     * @param userInfo
     */
    public void setUser(int type, UserInfo userInfo) {
        // No method clears this flag, so after the first call, loading is shown only through type
        // -1 and never through the spinner-only state again.
        isGetUsr = true;
        this.type = type;
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    /**
     * Looks up each view by id once when the holder is created; binds then change only content,
     * visibility and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView view_a1;
        private ImageView iv_head;
        private TextView tv_info;
        private TextView tv_no_vip_status, tv_lv, tv_time;
        private Group group_all;
        private ImageView iv_vip;
        private LinearLayout ll_vip, ll_voice, ll_view_model, ll_setting;
        private ImageView view_a2;
        private LinearLayout ll_title, ll_title2;

        private RelativeLayout rl_his_song, rl_his_playlist, rl_his_book, rl_like_song, rl_like_playlist, rl_like_book;
        private TextView tv_login;
        private ProgressBar pr_like;

        public ViewHolder(View view) {
            super(view);
            view_a1 = view.findViewById(R.id.view_a1);
            iv_head = view.findViewById(R.id.iv_head);

            tv_info = view.findViewById(R.id.tv_info);
            tv_no_vip_status = view.findViewById(R.id.tv_no_vip_status);
            tv_lv = view.findViewById(R.id.tv_lv);
            tv_time = view.findViewById(R.id.tv_time);
            iv_vip = view.findViewById(R.id.iv_vip);
            ll_vip = view.findViewById(R.id.ll_vip);
            ll_voice = view.findViewById(R.id.ll_voice);
            ll_view_model = view.findViewById(R.id.ll_view_model);
            ll_setting = view.findViewById(R.id.ll_setting);
            view_a2 = view.findViewById(R.id.view_a2);
            ll_title = view.findViewById(R.id.ll_title);
            ll_title2 = view.findViewById(R.id.ll_title2);

            rl_his_song = view.findViewById(R.id.rl_his_song);
            rl_his_playlist = view.findViewById(R.id.rl_his_playlist);
            rl_his_book = view.findViewById(R.id.rl_his_book);
            rl_like_song = view.findViewById(R.id.rl_like_song);
            rl_like_playlist = view.findViewById(R.id.rl_like_playlist);
            rl_like_book = view.findViewById(R.id.rl_like_book);
            tv_login = view.findViewById(R.id.tv_login);
            pr_like = view.findViewById(R.id.pr_like);

        }
    }
}
