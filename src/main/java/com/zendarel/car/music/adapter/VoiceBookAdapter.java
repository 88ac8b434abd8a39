/*
 * Shows a list of book Content items as cards inside a vlayout DelegateAdapter, arranged by a
 * LayoutHelper that the caller supplies. The caller passes a list to setData, which swaps the
 * backing list and redraws everything, and getItemCount and onBindViewHolder then read from that
 * list. Each bind restyles the card from the current skin and fills in the title and first author.
 * It also loads a rounded cover plus a blurred copy of the same picture as the background, and
 * wires a tap that opens the book detail screen. In portrait, each card's width is fixed when its
 * holder is created.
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
import com.zendarel.car.music.activity.BookDetailActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.rich.homeplatformlibrary.bean.Content;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VoiceBookAdapter extends DelegateAdapter.Adapter<VoiceBookAdapter.ViewHolder> {
    /**
     * Null until the first setData call; getItemCount counts a null list as zero items, and
     * setData never stores null.
     */
    private List<Content> mDataSource;
    private Context mContext;
    private boolean mIsVisiable = false;
    private LayoutHelper layoutHelper;

    public VoiceBookAdapter(Context mContext, LayoutHelper layoutHelper) {
        this.mContext = mContext;
        this.layoutHelper = layoutHelper;
    }

    /**
     * A null or empty argument is swapped for a fresh empty list before it is stored, so later
     * binds never see null; the whole list is then redrawn rather than diffed.
     */
    public void setData(List<Content> mDataSource) {
        if (ObjectUtils.isEmpty(mDataSource)) {
            mDataSource = new ArrayList<>(); // 防止空指针
        }
        mIsVisiable = mDataSource.size() != 0;
        this.mDataSource = mDataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Binds for positions past the end of the list are skipped and leave that holder's views
        // as they were, e.g. position 3 when only items 0 to 2 are held.
        if (position > mDataSource.size() - 1) return;
        //修改样式
        holder.itemView.setBackground(SkinUtil.getDrawable(R.drawable.bg_item_song));
        holder.tv_name.setTextColor(SkinUtil.getColor(R.color.item_title));
        holder.tv_singer.setTextColor(SkinUtil.getColor(R.color.item_title_send));
        final Content content = mDataSource.get(position);
        holder.tv_name.setText(content.getContentName());
        // The author text is set only when every link down to the first author is non-empty.
        // Otherwise tv_singer is cleared.
        if (ObjectUtils.isNotEmpty(content.getContent()) && ObjectUtils.isNotEmpty(content.getContent().getBookExtend())
                && ObjectUtils.isNotEmpty(content.getContent().getBookExtend().getAuthor())
                && ObjectUtils.isNotEmpty(content.getContent().getBookExtend().getAuthor().get(0))) {
            holder.tv_singer.setText(content.getContent().getBookExtend().getAuthor().get(0));
        } else {
            holder.tv_singer.setText("");
        }
        // Needs a non-empty pic list whose first entry is also non-empty; otherwise both image
        // views get the skin's default cover.
        if (ObjectUtils.isNotEmpty(content.getPic()) && ObjectUtils.isNotEmpty(content.getPic().get(0))) {
            //处理图片
            RequestOptions requestOptions1 = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            // The cover goes through GlideUtil with center-crop and dp_6 rounded corners with zero
            // margin, while the background below loads the same first picture blurred with radius
            // 25 and sampling 8.
            GlideUtil.load(mContext, holder.iv_cover, content.getPic().get(0), requestOptions1);
            Glide.with(mContext)
                    .load(content.getPic().get(0))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .into(holder.iv_bg);
        } else {
            // The default cover is loaded through Glide rather than set directly, so any request
            // still pending for this recycled holder's views is replaced.
            Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.iv_cover);
            Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.iv_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil.isFastClick flags are ignored, so no detail screen is
                // started for them.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // A missing or empty pic list sends an empty string as the picture.
                String pic = "";
                if (content.getPic() != null && content.getPic().size() != 0) {
                    pic = content.getPic().get(0);
                }
                // The author sent to the detail screen is the first anchor entry, not the author
                // entry shown in tv_singer; an empty string is sent when any link is null or the
                // anchor list is empty.
                String author = "";
                if (content.getContent() != null && content.getContent().getBookExtend() != null && content.getContent().getBookExtend().getAnchor() != null && content.getContent().getBookExtend().getAnchor().size() != 0) {
                    author = content.getContent().getBookExtend().getAnchor().get(0);
                }
                BookDetailActivity.startActivity(mContext, content.getContentId(), content.getContentName(), pic, author);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ObjectUtils.isNotEmpty(mDataSource) ? mDataSource.size() : 0;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how these cards are
        // arranged.
        return layoutHelper;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover, iv_bg;
        private TextView tv_name, tv_singer;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_cover = view.findViewById(R.id.iv_cover);
            iv_bg = view.findViewById(R.id.iv_bg);
            tv_singer = view.findViewById(R.id.tv_singer);
            if (ScreenUtils.isPortrait()) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The cast applies to the difference before the integer division by 4, so the
                // result is truncated: with a 1080 px screen and dp_60 at 150 px, 930 / 4 gives
                // 232. The cast to RecyclerView.LayoutParams relies on the view having been
                // inflated with the parent.
                layoutParams.width = (int) (ScreenUtils.getAppScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_60)) / 4;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
