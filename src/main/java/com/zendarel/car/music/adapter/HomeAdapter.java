/*
 * Supplies a single home-screen block to a vlayout DelegateAdapter: one inflated layout holding a
 * "guess you like" player card plus fixed tiles that open other screens. The card has three
 * display states, driven by isload, isErro and playList. Once loaded, the card keeps
 * contentSection in step with the track reported by the shared PlayMusicClient, passes each change
 * to MainActivity and redraws the blurred background and cover. Callers deliver the list with
 * setPlayList and then clear the loading flag with setIsload(false), because the list alone does
 * not leave the loading state. getItemCount is 1 or 0, toggled by hideAdapter and showAdapter.
 */
package com.zendarel.car.music.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.BookActivity;
import com.zendarel.car.music.activity.LatelyPlayActivity;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.activity.MyCollectionActivity;
import com.zendarel.car.music.activity.NewSongActivity;
import com.zendarel.car.music.activity.RadioActivity;
import com.zendarel.car.music.activity.RankListActivity;
import com.zendarel.car.music.activity.SingerActivity;
import com.zendarel.car.music.activity.SongSheetActivity;
import com.zendarel.car.music.activity.TodayRecommendActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.callback.OnItemClickListener;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.fragment.SingerFragment;
import com.rich.homeplatformlibrary.bean.Column;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.LinkedList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomeAdapter extends DelegateAdapter.Adapter<HomeAdapter.ViewHolder> {

    /**
     * Must be a MainActivity: the card code casts it to MainActivity to report the chosen track,
     * and the recent-play tile casts it to Activity.
     */
    private Context mContext;
    private boolean mIsVisiable = true;
    /**
     * Tracks behind the guess-you-like card; playAll hands this list and an index into it to
     * PlayUtil.playAllDirect.
     */
    private LinkedList<ContentSection> playList = new LinkedList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Track the card currently shows and acts on. setPlayStatus reassigns it on every bind, and
     * the card click compares its content id with the player's current track to choose between
     * pausing, resuming and starting playback.
     */
    private ContentSection contentSection;
    //数据拉去状态控制
    private boolean isErro = false;
    /**
     * isload is tested before isErro in onBindViewHolder, so while it is true the spinner shows
     * even if an error was flagged. It starts true, so the card shows loading until
     * setIsload(false) is called.
     */
    private boolean isload = true;

    public HomeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setErro(boolean erro) {
        this.isErro = erro;
        notifyDataSetChanged();
    }

    public void setIsload(boolean load) {
        this.isload = load;
        notifyDataSetChanged();
    }

    /**
     * Set without notifyDataSetChanged because the rank and new-song tile listeners read these
     * fields when clicked, not when bound; until they are set, those clicks only show the loading
     * toast.
     */
    private Column newSongColumn;
    private Column rankColumn;

    public void setContentSection(ContentSection contentSection) {
        this.contentSection = contentSection;
        notifyDataSetChanged();
    }

    public Column getNewSongColumn() {
        return newSongColumn;
    }

    public Column getRankColumn() {
        return rankColumn;
    }

    /**
     * Replaces the list and clears the error flag but leaves isload as it is, so the card stays in
     * the loading state until setIsload(false).
     */
    public void setPlayList(LinkedList<ContentSection> playList) {
        this.playList = playList;
        isErro = false;
        notifyDataSetChanged();
    }

    public LinkedList<ContentSection> getPlayList() {
        return playList;
    }

    public void setNewSongColumn(Column newSongColumn) {
        this.newSongColumn = newSongColumn;
    }

    public void setRankColumn(Column rankColumn) {
        this.rankColumn = rankColumn;
    }

    /**
     * The single item is laid out linearly, full width, inside the parent VirtualLayoutManager.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        System.out.println("===>onBindViewHolder call...");
        //默认显示为播放得 icon
        holder.ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
        //点击猜你喜欢播放 中间暂停按钮
        if (isload) {
            // Loading state: only the spinner shows, and a tap just shows the loading toast. Every
            // branch installs a new view_a1 listener so that a rebind replaces the one left from
            // the previous state.
            holder.group.setVisibility(View.GONE);
            holder.pr_like.setVisibility(View.VISIBLE);
            holder.iv_like_failed.setVisibility(View.GONE);
            holder.view_a1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    ToastUtil.showToast(mContext, "数据拉取中...");
                }
            });
        } else if (isErro) {
            // Error state: the failed view shows, and a tap is passed to onItemClickListener with
            // position 0 if a listener is set.
            holder.group.setVisibility(View.GONE);
            holder.pr_like.setVisibility(View.GONE);
            holder.iv_like_failed.setVisibility(View.VISIBLE);
            holder.view_a1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    if (onItemClickListener != null) {
                        onItemClickListener.click(0);
                    }

                }
            });
        } else {
            // The loaded branch needs a non-empty list, and setPlayStatus depends on that because
            // it may read playList.get(0).
            if (ObjectUtils.isNotEmpty(playList)) {
                holder.group.setVisibility(View.VISIBLE);
                holder.pr_like.setVisibility(View.GONE);
                holder.iv_like_failed.setVisibility(View.GONE);
                setPlayStatus(holder.ivPlayLike, holder.view_a1, holder.view_a1_cover);
                //点击猜你喜欢播放 中间暂停按钮
                holder.view_a1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // With a current track, indexOf returns -1 when contentSection is not in
                        // playList, and Math.max turns that into 0, so playback starts from the
                        // first item. Playing the same id pauses, paused on the same id resumes,
                        // and any other id plays the list from that index.
                        boolean playing = PlayMusicClient.getInstance().isPlaying();
                        ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
                        if (ObjectUtils.isNotEmpty(curMusicInfo)) {
                            int position1 = playList.indexOf(contentSection);
                            if (playing) {
                                if (curMusicInfo.getContentId().equals(contentSection.getContentId())) {
                                    PlayMusicClient.getInstance().pause();
                                } else {
                                    playAll(Math.max(position1, 0));
                                }
                            } else {
                                if (curMusicInfo.getContentId().equals(contentSection.getContentId())) {
                                    PlayMusicClient.getInstance().play();
                                } else {
                                    playAll(Math.max(position1, 0));
                                }
                            }
                        } else {
                            // With no current track, the list starts from its first item and both
                            // the card and MainActivity switch to that item.
                            playAll(0);
                            contentSection = playList.get(0);
                            ((MainActivity) mContext).setGuessYouLikeBean(contentSection);
                        }
                    }
                });
            } else {
                // A loaded but empty list is shown like the error state, with the same click path
                // to onItemClickListener.
                holder.group.setVisibility(View.GONE);
                holder.pr_like.setVisibility(View.GONE);
                holder.iv_like_failed.setVisibility(View.VISIBLE);
                holder.view_a1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }

                        if (onItemClickListener != null) {
                            onItemClickListener.click(0);
                        }

                    }
                });
            }
        }
        //推荐歌单
        holder.view_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile listener returns early when ClickUtil.isFastClick() reports a rapid
                // repeat tap, so repeated taps do not open the same screen several times.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, SongSheetActivity.class));
            }
        });
        //排行榜
        holder.view_a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (rankColumn != null) {
                    // Passes the column name and id of the rank column, which is supplied by
                    // setRankColumn.
                    RankListActivity.start(mContext, rankColumn.getColumnName(), rankColumn.getColumnId());
                } else {
                    ToastUtil.showToast(mContext, "数据拉取中...");
                }

            }
        });
        //新歌首发
        holder.view_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (newSongColumn != null) {
                    NewSongActivity.start(mContext, newSongColumn.getColumnName(), newSongColumn.getColumnId());
                } else {
                    ToastUtil.showToast(mContext, "数据拉取中...");
                }

            }
        });
        //电台
        holder.view_b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                RadioActivity.start(mContext);
            }
        });
        //最近播放
        holder.view_a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //验证是否存在用户信息
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    // Recent play, today's recommendation and my collection all need a login: when
                    // DeviceStatusUtil.isLogin is false, LoginDialog is shown instead of the
                    // screen.
                    LoginDialog.show(mContext);
                } else {
                    LatelyPlayActivity.startLatelyPlayActivity((Activity) mContext);
                }
            }
        });
        //有声书
        holder.view_b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, BookActivity.class));
            }
        });
        //歌手
        holder.view_b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, SingerActivity.class));
                // Sets the shared static SingerFragment.mGender to 1 every time the singer screen
                // is opened from this tile.
                SingerFragment.mGender = 1;
            }
        });
        //今日推荐
        holder.view_c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                //验证是否存在用户信息
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    TodayRecommendActivity.start(mContext);
                }
            }
        });
        //我的收藏
        holder.view_c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                //验证是否存在用户信息
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                } else {
                    MyCollectionActivity.start(mContext);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Either one item (the whole home layout) or none while hidden.
        return mIsVisiable ? 1 : 0;
    }

    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    public void showAdapter() {
        mIsVisiable = true;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView view_a1;
        private ImageView view_a1_cover;//猜你喜欢上的封面
        private ImageView view_a2;
        private ImageView view_a3;
        private View view_b1;
        private View view_b2;
        private View view_b3;
        private View view_b4;
        private ImageView view_c1;
        private ImageView view_c2;
        private ImageView view_c3;
        private ImageView ivPlayLike;
        private ProgressBar pr_like; //加载进度
        private View iv_like_failed;
        private TextView tv_retry;
        private Group group;

        public ViewHolder(View itemView) {
            super(itemView);

            view_a1 = itemView.findViewById(R.id.view_a1);
            view_a1_cover = itemView.findViewById(R.id.iv_a1_cover);
            ivPlayLike = itemView.findViewById(R.id.iv_play_like);

            view_a2 = itemView.findViewById(R.id.view_a2);
            view_a3 = itemView.findViewById(R.id.view_a3);

            view_b1 = itemView.findViewById(R.id.view_b1);
            view_b2 = itemView.findViewById(R.id.view_b2);
            view_b3 = itemView.findViewById(R.id.view_b3);
            view_b4 = itemView.findViewById(R.id.view_b4);

            view_c1 = itemView.findViewById(R.id.view_c1);
            view_c2 = itemView.findViewById(R.id.view_c2);
            view_c3 = itemView.findViewById(R.id.view_c3);

            tv_retry = itemView.findViewById(R.id.tv_retry);
            iv_like_failed = itemView.findViewById(R.id.iv_like_failed);

            pr_like = itemView.findViewById(R.id.pr_like);
            // Replaces the spinner drawable with loadingbar; the inner holder class reaches the
            // adapter's mContext to get the resources.
            pr_like.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.loadingbar));

            group = itemView.findViewById(R.id.group);
        }
    }

    /**
     * Plays the whole playList from position once ListClickUtil.isCanClick allows that item.
     * position must be a valid index, which the card click guarantees by clamping -1 to 0. An
     * empty list only shows the loading toast.
     */
    public void playAll(int position) {
        if (ObjectUtils.isEmpty(playList)) {
            ToastUtil.showToast(mContext, "数据拉取中...");
            return;
        }
        if (ListClickUtil.isCanClick(mContext, playList.get(position))) {
            PlayUtil.playAllDirect(mContext, playList, position);
        }
    }

    /**
     * 设置播放状态
     */
    private void setPlayStatus(ImageView ivPlayLike, ImageView ivBg, ImageView ivCover) {
        // Chooses which track the card shows and which play/pause icon it gets. The syncing branch
        // applies only when a non-local track is current; otherwise the card falls back to the
        // first list item.
        final boolean isSPlaying = PlayMusicClient.getInstance().isPlaying();
        ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(curMusicInfo) && ObjectUtils.isNotEmpty(contentSection)
                && !curMusicInfo.isLocal()) {
            if (isSPlaying) {
                // Example: the player is playing X and the card shows Y. The icon starts as play.
                // If X is found in playList, the card adopts X, reports it to MainActivity and
                // switches to the pause icon. If X is not in the list, the card keeps Y with the
                // play icon.
                if (curMusicInfo.getContentId().equals(contentSection.getContentId())) {
                    ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_pause);
                } else {
                    ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    for (ContentSection playMusic : playList) {
                        if (playMusic.getContentId().equals(curMusicInfo.getContentId())) {
                            contentSection = playMusic;
                            ((MainActivity) mContext).setGuessYouLikeBean(contentSection);
                            ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_pause);
                        }
                    }
                }
            } else {
                if (ObjectUtils.isEmpty(contentSection)) {
                    contentSection = playList.get(0);
                    ((MainActivity) mContext).setGuessYouLikeBean(contentSection);
                }
                if (curMusicInfo.getContentId().equals(contentSection.getContentId())) {
                    ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                } else {
                    ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    for (ContentSection playMusic : playList) {
                        if (playMusic.getContentId().equals(curMusicInfo.getContentId())) {
                            contentSection = playMusic;
                            ((MainActivity) mContext).setGuessYouLikeBean(contentSection);
                            ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_pause);
                        }
                    }
                }
                // Whatever the branches above chose, a paused player ends with the play icon; only
                // contentSection and the MainActivity report keep the loop's result.
                ivPlayLike.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
            }
        } else {
            // No current track, or a local one: show the first list item. playList is non-empty
            // here because setPlayStatus is called only from the loaded branch.
            contentSection = playList.get(0);
            ((MainActivity) mContext).setGuessYouLikeBean(contentSection);
        }
        // The covers are redrawn on every bind from whichever contentSection was settled above.
        showMusic(ivBg, ivCover);
    }

    /**
     * 设置封面
     */
    private void showMusic(ImageView ivBg, final ImageView ivCover) {
        // Loads the same picture twice: blurred with BlurTransformation (radius 25, sampling 20)
        // into the card background, and unblurred into the cover, each falling back to icon_cover
        // on error. When contentSection is empty nothing is loaded, and the previous images stay.
        if (ObjectUtils.isNotEmpty(contentSection)) {
            Glide.with(mContext)
                    .load(contentSection.getPic())
                    .error(R.mipmap.icon_cover)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 20)))
                    .into(ivBg);
            Glide.with(mContext)
                    .load(contentSection.getPic())
                    .error(R.mipmap.icon_cover)
                    .into(ivCover);
        }
    }

}
