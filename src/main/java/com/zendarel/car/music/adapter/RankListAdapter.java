/*
 * Shows ranking columns as cover cards inside a vlayout section. setData stores the list and a
 * visibility flag, getItemCount reports rows only while that flag is set, and onBindViewHolder
 * fills each card with a rounded cover and its column name. Tapping a card opens
 * RankDetailActivity with the column's name and id, and ClickUtil drops rapid repeat taps.
 * hideAdapter empties the section without discarding the list, and a later setData shows it again.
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
import com.zendarel.car.music.activity.RankDetailActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.rich.homeplatformlibrary.bean.Column;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RankListAdapter extends DelegateAdapter.Adapter<RankListAdapter.ViewHolder> {

    /**
     * Stays null until the first setData. mIsVisiable is false until then, so getItemCount returns
     * 0 and no bind reads the null list.
     */
    private List<Column> mDataSource;
    private Context mContext;
    private boolean mIsVisiable = false;
    private LayoutHelper mLayoutHelper;

    public RankListAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public void setData(List<Column> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // True only for a non-empty list. A null or empty argument becomes an empty list, so the
        // section shows no rows.
        mIsVisiable = data.size() != 0;
        mDataSource = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // Skips positions past the list end, for example position 5 when the list holds 5 items.
        if(i > mDataSource.size() -1) {
            return;
        }
        final Column musicInfo = mDataSource.get(i);
        if (!TextUtils.isEmpty(musicInfo.getPic())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.iv_cover, musicInfo.getPic(), options);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier item's
            // cover cannot arrive after the default icon is set.
            Glide.with(mContext).clear(holder.iv_cover);
            holder.iv_cover.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_cover));
        }

        holder.tv_name.setText(musicInfo.getColumnName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The listener captures the item bound here and is replaced on every bind, so a
                // recycled card always opens the column it currently shows.
                RankDetailActivity.start(mContext,musicInfo.getColumnName(),musicInfo.getColumnId());
            }
        });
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
     * Keeps mDataSource intact. Only the row count drops to 0, until setData is called again.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_cover;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            if (ScreenUtils.isPortrait()) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // In portrait each card takes a quarter of the screen width left after dp_60. If
                // dp_60 resolves to 180 px on a 1080 px screen, the width is (1080 - 180) / 4 =
                // 225 px. In landscape the inflated width is kept.
                params.width = (int) (ScreenUtils.getAppScreenWidth() - (mContext.getResources().getDimension(R.dimen.dp_60))) / 4;
                itemView.setLayoutParams(params);
            }
        }
    }

}
