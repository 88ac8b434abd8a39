/*
 * Shows audiobook search results in a vlayout section. Each row has a title, a rounded cover and a
 * blurred copy of the same cover behind it. setData replaces the list and addData appends a
 * further batch, and both recompute the visibility flag that getItemCount checks. hideAdapter
 * empties the section while keeping the list. A tap opens BookDetailActivity with the book's id,
 * name, first picture and first anchor.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.BookDetailActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.rich.homeplatformlibrary.bean.Content;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SearchVoiceBookAdapter extends DelegateAdapter.Adapter<SearchVoiceBookAdapter.ViewHolder> {

    /**
     * Null until setData runs, so addData must not be called before setData.
     */
    private List<Content> mDataSource;
    private Context mContext;
    private LayoutHelper layoutHelper;
    private boolean mIsVisiable = false;

    public SearchVoiceBookAdapter(Context mContext, LayoutHelper layoutHelper) {
        this.mContext = mContext;
        this.layoutHelper = layoutHelper;
    }

    public void setData(List<Content> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // A null or empty argument becomes an empty list and hides the section.
        mIsVisiable = data.size() != 0;
        mDataSource = data;

        notifyDataSetChanged();
    }

    public void addData(List<Content> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // Visibility is taken from the whole list after appending, so an empty batch keeps
        // items appended earlier.
        mDataSource.addAll(data);
        mIsVisiable = !ObjectUtils.isEmpty(mDataSource);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(position > mDataSource.size() -1) {
            return;
        }
        final Content musicInfo = mDataSource.get(position);
        // Needs both a non-empty picture list and a non-empty first URL, and only the first
        // picture is used. The CharSequence cast selects that overload of isNotEmpty. Otherwise
        // both image views load a null model, for which Glide shows the error drawable when no
        // fallback is set, so both views show the default cover and any earlier load into them is
        // replaced.
        if (ObjectUtils.isNotEmpty(musicInfo.getPic()) && ObjectUtils.isNotEmpty((CharSequence) musicInfo.getPic().get(0))) {
            RequestOptions options = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            // Loads the rounded cover here. The next statement loads the same URL again into the
            // background view, blurred with radius 25 after downsampling by 8.
            GlideUtil.load(mContext, holder.iv_cover, musicInfo.getPic().get(0), options);
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(musicInfo.getPic().get(0))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover)))
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover)))
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .into(holder.iv_cover_bg);
        } else {
            ((RequestBuilder) Glide.with(mContext).load((String) null)
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover)))
                    .into(holder.iv_cover);
            ((RequestBuilder) Glide.with(mContext).load((String) null)
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover)))
                    .into(holder.iv_cover_bg);
        }

        holder.tv_title.setText(musicInfo.getContentName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked out at tap time from the bound item: the first picture URL, or "" when
                // there is none.
                String icon = musicInfo.getPic() == null || musicInfo.getPic().size() == 0 ? "": musicInfo.getPic().get(0);
                // The first anchor of the book extension, or "" when the content, its book
                // extension or the anchor list is null, or when the list is empty.
                String presenter = (musicInfo.getContent()!= null && musicInfo.getContent().getBookExtend()!= null && musicInfo.getContent().getBookExtend().getAnchor()!= null
                        && musicInfo.getContent().getBookExtend().getAnchor().size() != 0) ? musicInfo.getContent().getBookExtend().getAnchor().get(0) : "";
                BookDetailActivity.startActivity(mContext, musicInfo.getContentId(), musicInfo.getContentName(), icon, presenter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIsVisiable ? mDataSource.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Leaves mDataSource as it is, so a following addData builds on the hidden list and shows it
     * again if the list is non-empty.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private ImageView iv_cover_bg;
        private TextView tv_title;
        private TextView tv_author;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            iv_cover_bg = (ImageView) itemView.findViewById(R.id.iv_cover_bg);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }

}
