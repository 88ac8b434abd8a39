/*
 * Shows the current play queue in a RecyclerView. Each PlayEntity row has a cover, name, VIP
 * badge, serial number or playing animation, and a delete button. setData installs the list and
 * redraws. A row tap that passes ClickUtil and ListClickUtil reports its position to
 * DeleteListener, and for an unchecked row moves the isCheck flag to it and starts it on
 * PlayMusicClient. A delete tap first skips to the next song when the row is checked. It then
 * removes the entry from this list and from the player, redraws and calls onDeleteClick.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.bean.PlayEntity;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 播放列表页面
 */
public class PlayListDialogAdapter extends RecyclerView.Adapter<PlayListDialogAdapter.ViewHolder> {

    //上下文
    private Context mContext;

    //数据源
    private List<PlayEntity> mDataSource;
    //是否显示
    private boolean mIsVisiable = false;
    //监听事件
    private DeleteListener mListener;

    /**
     * Row taps tolerate a null listener, but the delete handler calls onDeleteClick directly, so a
     * listener is required once rows can be deleted.
     */
    public PlayListDialogAdapter(Context context, DeleteListener listener) {
        mContext = context;
        mListener = listener;

    }


    //赋值
    public void setData(List<PlayEntity> dataSource) {
        // Null or empty input becomes a fresh list. Other input is held as given, so deletions and
        // isCheck changes act on the caller's list.
        if (ObjectUtils.isEmpty(dataSource)) {
            dataSource = new ArrayList<>();
        }

        mIsVisiable = dataSource.size() == 0 ? false : true;
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_play_list_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final PlayEntity musicInfo = mDataSource.get(position);
        // With a picture URL, the cover loads through GlideUtil. The skin's cover icon serves as
        // placeholder and error image, and the image is centre-cropped and rounded by dp_2 in
        // portrait or dp_3 in landscape.
        if (!TextUtils.isEmpty(musicInfo.section.getPic())) {
            RequestOptions myOptions = new RequestOptions()
                .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new RoundedCornersTransformation(
                    (int) (mContext.getResources().getDimension(ScreenUtils.isPortrait() ? R.dimen.dp_2: R.dimen.dp_3)), 0));
            GlideUtil.load(mContext, viewHolder.ivMusicPic, musicInfo.section.getPic(), myOptions);
        } else {
            // Clearing the view's Glide request first stops a load still running for a recycled
            // holder from overwriting the default icon when it finishes.
            Glide.with(mContext).clear(viewHolder.ivMusicPic);
            viewHolder.ivMusicPic.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_cover));
        }
        viewHolder.tvMusicName.setText(musicInfo.section.getContentName());
        // The VIP badge shows only when songBizType equals 2.
        viewHolder.ivVip.setVisibility(musicInfo.section.getSongBizType() == 2 ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // When ListClickUtil.isCanClick returns false, the tap does nothing: the listener
                // is not called and nothing plays.
                if (ListClickUtil.isCanClick(mContext, musicInfo.section)) {
                    //播放之前，我们进行列表是否需要的选项
                    if (mListener != null) {
                        mListener.OnClick(position);
                    }
                    // A tap on the checked row still reaches the listener, but playback is not
                    // restarted.
                    if (musicInfo.isCheck) {
                        return;
                    }
                    // Unchecking every entry before checking the tapped one keeps a single
                    // highlighted row after the redraw.
                    for (int i = 0; i < mDataSource.size(); i++) {
                        mDataSource.get(i).isCheck = false;
                    }
                    musicInfo.isCheck = !musicInfo.isCheck;
                    PlayMusicClient.getInstance().play(musicInfo.section, true);
                    notifyDataSetChanged();
                }

            }
        });
        // The checked row shows the GIF while playing or its number while paused, with the
        // selected background and highlight colour. Other rows reset those views for recycled
        // holders.
        if (musicInfo.isCheck) {
            if (PlayMusicClient.getInstance().isPlaying()) {//是否为播放状态

                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.ic_play)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.imgPlay);
                viewHolder.imgPlay.setVisibility(View.VISIBLE);
                viewHolder.tvSerialNumber.setVisibility(View.GONE);
            } else {
                viewHolder.imgPlay.setVisibility(View.GONE);
                viewHolder.tvSerialNumber.setVisibility(View.VISIBLE);
                viewHolder.tvSerialNumber.setText((position + 1) + "");
            }
            viewHolder.llSelectView.setBackgroundResource(ScreenUtils.isPortrait() ? R.drawable.bg_item_select_music_cor_4 : R.drawable.bg_item_select_music_cor_6);
            viewHolder.tvMusicName.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
        } else {
            viewHolder.imgPlay.setVisibility(View.GONE);
            viewHolder.tvSerialNumber.setVisibility(View.VISIBLE);
            viewHolder.tvSerialNumber.setText((position + 1) + "");
            viewHolder.llSelectView.setBackgroundResource(R.color.background);
            viewHolder.tvMusicName.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));

        }

        //删除音乐
        viewHolder.ivDeleteMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //如果删除的当前播放的歌曲，则切换到下一首歌曲
                if (musicInfo.isCheck) {
                    PlayerProxy.nextSong(false);
                }

                // The bind-time position is used as the index. The redraw rebinds every row with
                // fresh positions; for example, deleting row 2 of 5 leaves 4 rows, and the former
                // row 3 is rebound as row 2.
                mDataSource.remove(position);
                // The player is told to drop the same section, so it leaves the player's queue as
                // well as this list.
                PlayMusicClient.getInstance().removeMusic(musicInfo.section);//删除的音乐
                notifyDataSetChanged();

                // Runs last, after the entry is gone from both lists and the rows have been
                // redrawn.
                mListener.onDeleteClick();
            }
        });

    }


    @Override
    public int getItemCount() {
        // Zero before setData has run and while the list is empty.
        return ObjectUtils.isNotEmpty(mDataSource) ? mDataSource.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSerialNumber;//歌曲序号
        private LinearLayout llSelectView;
        private TextView tvMusicName;//歌曲名字
        private ImageView ivMusicPic;//歌曲图片
        private ImageView imgPlay;//是否播放
        private ImageView ivDeleteMusic;//删除歌曲
        private ImageView ivVip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSerialNumber = (TextView) itemView.findViewById(R.id.tv_serial_number);
            llSelectView = (LinearLayout) itemView.findViewById(R.id.ll_select);
            tvMusicName = (TextView) itemView.findViewById(R.id.tv_music_name);
            ivMusicPic = (ImageView) itemView.findViewById(R.id.iv_music_pic);
            imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
            ivDeleteMusic = (ImageView) itemView.findViewById(R.id.iv_delete_music);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * OnClick gets the bind-time position of an accepted row tap; onDeleteClick is signalled after
     * each deletion.
     */
    public interface DeleteListener {
        void OnClick(int position);

        void onDeleteClick();
    }
}
