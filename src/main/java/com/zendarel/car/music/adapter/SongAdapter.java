/*
 * Shows songs in a vlayout section and ties each row to player state. Binding reads
 * PlayMusicClient and PlayerProxy to mark the current song, and a tap pauses, resumes or starts
 * playback. Starting goes through playAll, which hands the whole list and the tapped index to
 * PlayUtil.playAll1 once ListClickUtil.isCanClick accepts the item. Row state is read only at bind
 * time, so after playback changes, icons and title colours update only when rows are rebound, for
 * example through setData. Each row also shows a singer-album subtitle, a cover and a badge driven
 * by getSongBizType().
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.bean.PlayListBean;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SongAdapter extends DelegateAdapter.Adapter<SongAdapter.ViewHolder> {
    private Context mContext;
    private boolean mIsVisiable = false;
    /**
     * Null until setData. getItemCount checks it for emptiness, so no rows are bound before then.
     */
    private List<PlayListBean> mDataSource;
    private LayoutHelper layoutHelper;

    public SongAdapter(Context mContext, LayoutHelper layoutHelper) {
        this.mContext = mContext;
        this.layoutHelper = layoutHelper;
    }

    public void setData(List<PlayListBean> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // The flag is set here, but getItemCount checks the list itself, so the section shows
        // whenever the list is non-empty.
        mIsVisiable = data.size() != 0;
        mDataSource = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position > mDataSource.size() -1) {
            return;
        }
        // Background and subtitle colour come from SkinUtil on every bind, so a skin change
        // reaches each row when it is rebound.
        holder.itemView.setBackground(SkinUtil.getDrawable(R.drawable.bg_item_song));
        holder.tv_singer.setTextColor(SkinUtil.getColor(R.color.item_title_send));
        final PlayListBean content = mDataSource.get(position);
        holder.tv_name.setText(content.getContentName());
        setPlayStatus(holder.iv_play, holder.tv_name, content);
        String singerName = "";
        String albumName = "";
        // Every item must carry getContent(). Without its getSongExtend() both parts stay empty.
        if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend()) && ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getSinger())){
            singerName = ListToStringUtil.joinNames(content.getContent().getSongExtend().getSinger());
        }
        if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend()) && ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getAlbum())){
            albumName = ListToStringUtil.joinNames(content.getContent().getSongExtend().getAlbum());
        }
        // Joins the two parts with "-" only when both exist. Singer "A" and album "B" give "A-B",
        // album "B" alone gives "B", and neither gives an empty subtitle.
        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(singerName)){
            builder.append(singerName);
        }
        if (ObjectUtils.isNotEmpty(albumName)){
            if (ObjectUtils.isNotEmpty(builder.toString())){
                builder.append("-"+albumName);
            }else {
                builder.append(albumName);
            }
        }
        holder.tv_singer.setText(builder.toString());
        // Requires a non-empty picture list and a non-empty first URL. The first picture is the
        // cover.
        if (ObjectUtils.isNotEmpty(content.getPic()) && ObjectUtils.isNotEmpty((CharSequence) content.getPic().get(0))) {
            RequestOptions options = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.iv_cover, content.getPic().get(0), options);
        } else {
            // Loading the default icon through Glide, rather than setting it directly, replaces
            // any URL load still pending for this recycled view.
            Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.iv_cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // There are four cases. If there is no current song, or a different song is
                // current, the list plays from this row. If this row's song is current, it pauses
                // when playing and resumes when paused. State is read at tap time, not taken from
                // what the row shows.
                boolean playing = PlayMusicClient.getInstance().isPlaying();
                ContentSection current = PlayerProxy.getCurMusicInfo();
                // indexOf relies on PlayListBean equality. If the row's item is no longer in the
                // list, pos is -1, and only the pause and resume cases for the same song still
                // act.
                int pos = mDataSource.indexOf(content);
                if (ObjectUtils.isNotEmpty(current)) {
                    if (playing) {
                        if (current.getContentId().equals(content.getContentId())) {
                            PlayMusicClient.getInstance().pause();
                        } else if (pos >= 0) {
                            // The row's present index in this section's list is used rather
                            // than the one captured at bind time.
                            playAll(pos);
                        }
                    } else {
                        if (current.getContentId().equals(content.getContentId())) {
                            PlayMusicClient.getInstance().play();
                        } else if (pos >= 0) {
                            playAll(pos);
                        }
                    }
                } else if (pos >= 0) {
                    playAll(pos);
                }
            }
        });
        // The badge shows only when getSongBizType() returns 2. It is reset on each bind, so a
        // recycled row does not keep it.
        holder.iv_vip.setVisibility(content.getSongBizType()==2?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return ObjectUtils.isNotEmpty(mDataSource) ? mDataSource.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * pos must index mDataSource. The click handler only passes a non-negative indexOf result.
     */
    public void playAll(int pos) {
        if (ObjectUtils.isEmpty(mDataSource)) {
            return;
        }
        // Playback starts only if ListClickUtil.isCanClick accepts the item at pos. Otherwise
        // nothing happens.
        if (!ListClickUtil.isCanClick(mContext, mDataSource.get(pos))) {
            return;
        }
        PlayUtil.playAll1(mContext,mDataSource, pos);
    }

    /**
     * A row counts as current only when PlayerProxy has a song that is not local and whose id
     * equals the row's. The current row's title takes sound_quality_text, with the pause icon
     * while playing and the play icon while paused. Every other row gets the play icon and the
     * skin's item_title colour. With a local current song, no row is marked.
     */
    private void setPlayStatus(ImageView icon, TextView titleView, Content data) {
        boolean playing = PlayMusicClient.getInstance().isPlaying();
        ContentSection current = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(current) && !current.isLocal()) {
            if (playing) {
                if (current.getContentId().equals(data.getContentId())) {
                    icon.setImageResource(R.mipmap.icon_btn_cainixihuan_pause);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                } else {
                    icon.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    titleView.setTextColor(SkinUtil.getColor(R.color.item_title));
                }
            } else {
                if (current.getContentId().equals(data.getContentId())) {
                    icon.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                } else {
                    icon.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
                    titleView.setTextColor(SkinUtil.getColor(R.color.item_title));
                }
            }
        } else {
            icon.setImageResource(R.mipmap.icon_btn_cainixihuan_play);
            titleView.setTextColor(SkinUtil.getColor(R.color.item_title));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_cover;
        private TextView tv_singer;
        private TextView tv_time;
        private ImageView iv_play;
        private ImageView iv_vip;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_singer = (TextView) itemView.findViewById(R.id.tv_singer);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
        }
    }
}
