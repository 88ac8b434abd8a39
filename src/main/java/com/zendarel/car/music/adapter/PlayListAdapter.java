/*
 * Shows song lists as cards in a vlayout section, each with a rounded cover, a blurred copy of it
 * as background and the list name. setData stores the data, and onBindViewHolder draws each card.
 * On click it reports the position to the optional listener and opens SongListDetailActivity with
 * the list's id, name, cover view and cover URL. Clicks pass through ClickUtil.isFastClick first.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zendarel.car.music.activity.SongListDetailActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.rich.homeplatformlibrary.bean.SongList;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 播放列表
 */
public class PlayListAdapter extends DelegateAdapter.Adapter<PlayListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * Optional; when null, clicks only open the detail page.
     */
    private OnItemSelectedListener onItemSelectedListener;

    private boolean mIsVisiable = false;

    private List<SongList> mDataSource;

    public PlayListAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * 当RecycleView Item被点击时调用的接口
     *
     * @param onItemSelectedListener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }


    /**
     * Null or empty input is replaced by an empty list before it is stored, then the whole section
     * is redrawn.
     */
    public void setData(List<SongList> dataSource) {
        if (ObjectUtils.isEmpty(dataSource)) {
            dataSource = new ArrayList<>();
        }
        mIsVisiable = dataSource.size() != 0;
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paly_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returns without binding for a position past the end of the current list.
        if (position > mDataSource.size() - 1)
            return;
        // Skin background and title color are applied on every bind, so recycled cards follow the
        // current skin.
        holder.itemView.setBackground(SkinUtil.getDrawable(R.drawable.bg_item_song));
        holder.tv_name.setTextColor(SkinUtil.getColor(R.color.item_title));
        SongList musicInfo = mDataSource.get(position);
        // With a cover URL, the cover is loaded rounded by the dp_6 radius and the background gets
        // a blur of radius 25 and sampling 8.
        if (!TextUtils.isEmpty(musicInfo.getPic())) {
            RequestOptions options = new RequestOptions().placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.iv_cover, musicInfo.getPic(), options);
            Glide.with(mContext)
                    .load(musicInfo.getPic())
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .into(holder.iv_bg);
        } else {
            // Without a URL, pending loads are cleared first so an older request cannot fill the
            // recycled views; the cover turns white and the background is emptied.
            Glide.with(mContext).clear(holder.iv_cover);
            Glide.with(mContext).clear(holder.iv_bg);
            holder.iv_cover.setImageResource(R.color.white);
            holder.iv_bg.setImageDrawable(null);
        }
        holder.tv_name.setText(musicInfo.getSonglistName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickUtil.isFastClick flags is dropped entirely, so neither the
                // listener nor the detail page sees it.
                if (ClickUtil.isFastClick()) return;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(holder.getAdapterPosition());
                }
                // The clicked cover view and its URL go to SongListDetailActivity along with the
                // list's id and name.
                String url = musicInfo.getPic();
                //打开歌单详情页
                SongListDetailActivity.Companion.startActivity(mContext, musicInfo.getSonglistId(),
                        musicInfo.getSonglistName(), holder.iv_cover, url);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first setData, while mDataSource is still null, and otherwise the
        // list size.
        return ObjectUtils.isNotEmpty(mDataSource) ? mDataSource.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Inner class, so the constructor can read mContext for the width calculation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_cover;
        private ImageView iv_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            /**
             * 设置item宽度
             */
            if (ScreenUtils.isPortrait()) {
                // In portrait, four cards share the width left after the dp_60 margin: a 1080 px
                // screen with a 120 px margin gives (1080 - 120) / 4 = 240 px each.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int width = (int) (ScreenUtils.getAppScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_60));
                params.width = width / 4;
                itemView.setLayoutParams(params);
            }
        }
    }

}
