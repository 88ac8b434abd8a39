/*
 * Shows the newest single songs as a vlayout section. Each row has a title, a singer-album line, a
 * rounded cover, a play/pause icon and a VIP badge. setData stores the list and controls
 * visibility, and onBindViewHolder builds each row, using setPlayStatus to compare the song with
 * PlayerProxy's current track and PlayMusicClient's playing flag. A click on the current track
 * pauses or resumes it directly. A click on any other track goes to playAll, which hands the whole
 * list and the clicked index to PlayUtil.playAll, so the queue starts from that song.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 最新单曲列表
 */
public class NewSongAdapter extends DelegateAdapter.Adapter<NewSongAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;

    /**
     * While false, getItemCount reports no rows; setData sets it from the list size and
     * hideAdapter clears it.
     */
    private boolean mIsVisiable = false;

    /**
     * Null until the first setData, then never null.
     */
    private List<Content> mDataSource;

    public NewSongAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    public List<Content> getmDataSource() {
        return mDataSource;
    }

    /**
     * Null or empty input becomes an empty list and hides the section; any non-empty list shows it
     * again.
     */
    public void setData(List<Content> dataSource) {
        if (ObjectUtils.isEmpty(dataSource)) {
            dataSource = new ArrayList<>();
        }
        mIsVisiable = dataSource.size() != 0;
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returns without binding for a position past the end of the current list.
        if (position > mDataSource.size() - 1)
            return;
        /**
         * 设置背景，文字颜色
         */
        holder.itemView.setBackground(SkinUtil.getDrawable(R.drawable.bg_item_song));
        // Background and singer color are read from SkinUtil again on every bind, so recycled rows
        // follow the current skin.
        holder.tv_singer.setTextColor(SkinUtil.getColor(R.color.item_title_send));
        Content content = mDataSource.get(position);
        /**
         * 根据播放状态设置播放图标以及文本颜色
         */
        setPlayStatus(holder.iv_play, holder.tv_name, content);
        holder.tv_name.setText(content.getContentName());
        String singer = "";
        // Reaching the singer and album lists assumes that getContent() is non-null. Without
        // getSongExtend() both stay empty.
        if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend()) && ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getSinger())) {
            singer = ListToStringUtil.joinNames(content.getContent().getSongExtend().getSinger());
        }
        String album = "";
        if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend()) && ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getAlbum())) {
            album = ListToStringUtil.joinNames(content.getContent().getSongExtend().getAlbum());
        }
        // A dash is added only when both parts exist: singer "A" and album "B" give "A-B", album
        // "B" alone gives "B", and neither gives an empty line.
        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(singer)) {
            builder.append(singer);
        }
        if (ObjectUtils.isNotEmpty(album)) {
            if (ObjectUtils.isNotEmpty(builder.toString())) {
                builder.append("-" + album);
            } else {
                builder.append(album);
            }
        }
        holder.tv_singer.setText(builder.toString());
        // Only the first picture URL is used. A missing list or an empty first entry clears any
        // pending Glide load on the recycled view and falls back to the skin's default cover.
        if (ObjectUtils.isNotEmpty(content.getPic()) && ObjectUtils.isNotEmpty(content.getPic().get(0))) {
            RequestOptions options = new RequestOptions().placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.iv_cover, content.getPic().get(0), options);
        } else {
            Glide.with(mContext).clear(holder.iv_cover);
            holder.iv_cover.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_cover));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback state is read at click time, not bind time, so the choice follows
                // changes that happened after the row was drawn.
                boolean playing = PlayMusicClient.getInstance().isPlaying();
                ContentSection contentSection = PlayerProxy.getCurMusicInfo();
                // With no current track, any click starts the list from this row.
                if (!ObjectUtils.isNotEmpty(contentSection)) {
                    playAll(holder.getAdapterPosition());
                    return;
                }
                if (playing) {
                    // For the loaded track a click pauses while playing and resumes while paused;
                    // any other track starts the list at this row.
                    if (contentSection.getContentId().equals(content.getContentId())) {
                        PlayMusicClient.getInstance().pause();
                    } else {
                        playAll(holder.getAdapterPosition());
                    }

                } else {
                    if (contentSection.getContentId().equals(content.getContentId())) {
                        PlayMusicClient.getInstance().play();
                    } else {
                        playAll(holder.getAdapterPosition());
                    }
                }
            }
        });
        // The VIP badge shows only when getSongBizType() is 2; every other value hides it, which
        // also resets a recycled row.
        holder.iv_vip.setVisibility(content.getSongBizType() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mIsVisiable ? mDataSource.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Hides the rows but keeps mDataSource.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so the constructor can read mContext for the width calculation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_singer;
        private TextView tv_time;
        private ImageView iv_cover;
        private ImageView iv_play;
        private ImageView iv_vip;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_singer = itemView.findViewById(R.id.tv_singer);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            /**
             * 设置item宽度
             */
            if (ScreenUtils.isPortrait()) {
                // In portrait, two items share the screen width left after the dp_40 margin: a
                // 1080 px screen with an 80 px margin gives (1080 - 80) / 2 = 500 px each.
                // Landscape keeps the layout's own width.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int width = (int) (ScreenUtils.getAppScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_40));
                params.width = width / 2;
                itemView.setLayoutParams(params);
            }
        }
    }


    /**
     * 执行播放全部功能
     *
     * @param position
     */
    public void playAll(int position) {
        // Returns for an empty list or a negative position, such as -1 from a holder that is no
        // longer bound. ListClickUtil checks only the clicked song, but the whole list goes to
        // PlayUtil.playAll with this position as the starting index.
        if (ObjectUtils.isEmpty(mDataSource) || position < 0) return;
        if (ListClickUtil.isCanClick(mContext, mDataSource.get(position))) {
            //弹出加载
            LoadDialog.showDialog(mContext);
            //调用播放全部的接口
            PlayUtil.playAll(mContext, mDataSource, position);
        }
    }

    /**
     * Only the current track gets the highlight color, with the pause icon while playing and the
     * play icon while paused. Every other row, and every row when nothing is loaded, gets the play
     * icon and the skin's title color.
     */
    private void setPlayStatus(ImageView play, TextView title, Content musicInfo) {
        boolean playing = PlayMusicClient.getInstance().isPlaying();
        ContentSection info = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(info)) {
            if (playing) {
                if (info.getContentId().equals(musicInfo.getContentId())) {
                    play.setImageResource(R.mipmap.icon_btn_cainixihuan_pause);
                    title.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                } else {
                    play.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    title.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                }
            } else {
                if (info.getContentId().equals(musicInfo.getContentId())) {
                    play.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    title.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                } else {
                    play.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    title.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                }
            }
        } else {
            play.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
            title.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
        }
    }
}
