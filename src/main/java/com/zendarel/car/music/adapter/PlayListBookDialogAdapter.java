/*
 * Shows the sections of an audio book in a RecyclerView, one row per PlayEntity, and marks the
 * checked entry as the current one. setData installs a list and redraws every row.
 * onBindViewHolder draws each row from the entity's section and its isCheck flag. A tap first
 * reports the position to ClickListener. Unless the row is already checked, it then clears isCheck
 * on every entity, checks the tapped one, starts its section on PlayMusicClient with the flag true
 * and redraws.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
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
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.AdapterFormatUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.bean.PlayEntity;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放有声页面
 */
public class PlayListBookDialogAdapter extends RecyclerView.Adapter<PlayListBookDialogAdapter.ViewHolder> {

    //上下文
    private Context mContext;

    //数据源
    private List<PlayEntity> mDataSource;
    //是否显示
    private boolean mIsVisiable = false;
    //监听事件
    private ClickListener mListener;

    /**
     * The context is used for Glide loads and resource lookups while binding. A null listener is
     * allowed, and taps then skip the callback.
     */
    public PlayListBookDialogAdapter(Context context,ClickListener listener) {
        mContext = context;
        mListener=listener;

    }


    //有声向上传的值
    public void setData(List<PlayEntity> dataSource) {
        // Null or empty input becomes a fresh list so binding always has a non-null list. Other
        // input is held as given, so isCheck changes made on taps land on the caller's own
        // entities.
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
                .inflate(R.layout.item_play_book_list_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The click handler below closes over this entity and over the bind-time position.
        final PlayEntity musicInfo = mDataSource.get(position);
        viewHolder.txtName.setText(musicInfo.section.getContentName());
        viewHolder.txtTime.setText(AdapterFormatUtil.INSTANCE.formatDurationStr(musicInfo.section.getDuration()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil reports as too quick are dropped before the listener hears
                // of them.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //播放之前，我们进行列表是否需要的选项
                if (mListener != null) {
                    // The listener hears every accepted tap, including one on the already checked
                    // row, which returns just below.
                    mListener.OnClick(position);
                }

                // Tapping the checked row again neither restarts playback nor redraws.
                if(musicInfo.isCheck){
                    return;
                }
                // Clearing every flag first leaves the tapped row as the only checked one. For
                // example, with rows 0 to 4 and row 2 checked, tapping row 4 unchecks row 2 and
                // checks row 4.
                for (int i = 0; i < mDataSource.size(); i++) {
                    mDataSource.get(i).isCheck=false;
                }
                musicInfo.isCheck = !musicInfo.isCheck;

                PlayMusicClient.getInstance().play(musicInfo.section, true);//有声传true
                // A full redraw is needed because the previously checked row must lose its
                // highlight too.
                notifyDataSetChanged();
            }
        });
        // The checked row shows the animated play GIF while the player reports playing, and its
        // number otherwise. In both cases it gets the orientation-specific selected background and
        // the highlight text colour.
        if (musicInfo.isCheck){
            if(PlayMusicClient.getInstance().isPlaying()){//是否为播放状态
                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.ic_play)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.imgPlay);
                viewHolder.imgPlay.setVisibility(View.VISIBLE);
                viewHolder.txtNum.setVisibility(View.GONE);
            }else {
                viewHolder.imgPlay.setVisibility(View.GONE);
                viewHolder.txtNum.setVisibility(View.VISIBLE);
                // Numbers are 1-based: position 0 shows "1".
                viewHolder.txtNum.setText((position+1)+"");
            }

        viewHolder.llSelectView.setBackgroundResource(ScreenUtils.isPortrait()?R.drawable.bg_item_select_music_cor_4:R.drawable.bg_item_select_music_cor_6);
        viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));

    }else {
            // Unchecked rows reset each view the checked branch changes, because a recycled holder
            // may still carry an earlier highlight.
            viewHolder.imgPlay.setVisibility(View.GONE);
            viewHolder.txtNum.setVisibility(View.VISIBLE);
            viewHolder.txtNum.setText((position+1)+"");
            viewHolder.llSelectView.setBackgroundResource(R.color.background);
            viewHolder.txtName.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));

    }

}

    @Override
    public int getItemCount() {
        // Zero before setData has run and while the list is empty.
        return ObjectUtils.isNotEmpty(mDataSource) ? mDataSource.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNum;
        private LinearLayout llSelectView;
        private TextView txtName;
        private ImageView imgPlay;
        private TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNum = (TextView) itemView.findViewById(R.id.txt_num);
            llSelectView = (LinearLayout) itemView.findViewById(R.id.ll_select);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);

        }
    }

    /**
     * Receives the bind-time position of each accepted row tap.
     */
    public interface ClickListener {
        void OnClick(int position);
    }
}
