/*
 * Shows the user's collected books as one section of a vlayout DelegateAdapter list, each row with
 * a rounded cover, a blurred copy of the same cover behind it, a title and the first author.
 * Callers fill rows with setData and then page with addData. Both share mDataSource and the
 * mIsVisiable flag, which getItemCount reads, so hideAdapter can empty the section without
 * dropping the data. setEdt switches every row into a mode where its delete icon sends the remote
 * uncollect request, and a success removes the row and posts bus events.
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
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.BookDetailActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 已收藏-书籍 适配器
 */
public class CollectionBookAdapter extends DelegateAdapter.Adapter<CollectionBookAdapter.ViewHolder> {

    /**
     * Used for Glide requests, resources, the loading dialog, toasts and starting the detail
     * screen.
     */
    private Context mContext;
    private LayoutHelper layoutHelper;

    /**
     * Null until setData runs; addData and onBindViewHolder dereference it, so setData must come
     * first.
     */
    private List<PlayListBean> mDataSource;
    /**
     * When true, each bound row shows its delete icon.
     */
    private boolean isEdt;

    public CollectionBookAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Rebinds every row so the delete icon appears or disappears at once.
     */
    public void setEdt(boolean edt) {
        isEdt = edt;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show on the next notify.
     */
    public List<PlayListBean> getmDataSource() {
        return mDataSource;
    }

    public void setData(List<PlayListBean> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // A null or empty page becomes a fresh empty list and hides the section. Otherwise the
        // caller's own list is kept, so later addData calls and removals change that same list.
        mIsVisiable = data.size()!=0;
        mDataSource = data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page and needs setData to have run first so mDataSource exists. An empty page keeps
     * earlier rows shown; mIsVisiable is false only when no rows exist at all.
     */
    public void addData(List<PlayListBean> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        mDataSource.addAll(data);
        mIsVisiable = !ObjectUtils.isEmpty(mDataSource);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once at creation so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_cover;
        private ImageView iv_cover_bg;
        private TextView tv_author;
        private ImageView iv_edt;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_cover_bg = itemView.findViewById(R.id.iv_cover_bg);
            tv_author = itemView.findViewById(R.id.tv_author);
            iv_edt = itemView.findViewById(R.id.iv_edt);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the item gets the parent's layout params, but does not
        // attach it; RecyclerView adds it.
        return new CollectionBookAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Guards a position past the list end, returning with the views left as they were.
        if (position > mDataSource.size() - 1) return;

        final PlayListBean musicInfo = mDataSource.get(position);

        // Only the first picture is used. If it is missing, both images show the default cover.
        Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.iv_cover);
        Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.iv_cover_bg);
        // A null list, an empty list or an empty first entry all skip both remote loads. Because
        // the defaults were set just above, a recycled holder never keeps another book's cover.
        if (ObjectUtils.isNotEmpty(musicInfo.getPic())) {
            if (ObjectUtils.isNotEmpty(musicInfo.getPic().get(0))) {
                RequestOptions options = new RequestOptions()
                        .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))                           //加载成功之前占位图
                        .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))                                      //加载错误之后的错误图
                        .diskCacheStrategy(DiskCacheStrategy.ALL)                                 //缓存所有版本的图片
                        .centerCrop()                                                //centerCrop或fitCenter(), 设置大小/(大小会根据imageview大小改变)
                        .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));  //圆角效果
                // The cover goes through GlideUtil with the rounded, center-cropped, disk-cached
                // options. The background loads the same URL straight through Glide with a blur.
                GlideUtil.load(mContext, holder.iv_cover, musicInfo.getPic().get(0), options);
                Glide.with(mContext)
                        .load(musicInfo.getPic().get(0))//URL
                        .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                        .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                        .into(holder.iv_cover_bg);
            }
        }
        holder.tv_title.setText(musicInfo.getContentName());
        // Each level is checked, so a book without content, extend data or authors clears the text
        // instead of keeping a recycled row's author.
        if (ObjectUtils.isNotEmpty(musicInfo.getContent())
                && ObjectUtils.isNotEmpty(musicInfo.getContent().getBookExtend())
                && ObjectUtils.isNotEmpty(musicInfo.getContent().getBookExtend().getAuthor())
                && ObjectUtils.isNotEmpty(musicInfo.getContent().getBookExtend().getAuthor().get(0))) {
            holder.tv_author.setText(musicInfo.getContent().getBookExtend().getAuthor().get(0));
        } else {
            holder.tv_author.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets empty strings rather than null when there is no picture
                // or anchor. The anchor, not the author shown in the row, is what is passed.
                String pic = "";
                if (musicInfo.getPic() != null && musicInfo.getPic().size() != 0) {
                    pic = musicInfo.getPic().get(0);
                }
                String anchor = "";
                if (musicInfo.getContent() != null
                        && musicInfo.getContent().getBookExtend() != null
                        && musicInfo.getContent().getBookExtend().getAnchor() != null
                        && musicInfo.getContent().getBookExtend().getAnchor().size() != 0) {
                    anchor = musicInfo.getContent().getBookExtend().getAnchor().get(0);
                }
                BookDetailActivity.startActivity(mContext, musicInfo.getContentId(), musicInfo.getContentName(), pic, anchor);
            }
        });

        // The listener is set on each bind so it removes the book bound now, not one from an
        // earlier use of this holder.
        if (isEdt) {
            holder.iv_edt.setVisibility(View.VISIBLE);
            holder.iv_edt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCollection(musicInfo);
                }
            });
        } else {
            holder.iv_edt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // mIsVisiable starts false, so the count is 0 before setData creates the list and
        // onBindViewHolder never runs on null. hideAdapter also reaches 0 this way while keeping
        // the rows.
        return mIsVisiable ? mDataSource.size() : 0;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each sub-adapter for its layout helper; this returns the one given to the
        // constructor.
        return layoutHelper;
    }

    // 当前Adapter对应的组件是否对用户可见
    private boolean mIsVisiable = false;

    // 提供给外部调用的隐藏接口
    public void hideAdapter() {
        // The rows stay in mDataSource; a later setData or addData that leaves rows sets the flag
        // back to true.
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * Sends the uncollect request for the book's id as a string, with 3 as the second argument.
     * onStart opens the loading dialog and onFinish calls checkDialog on it.
     */
    private void cancelCollection(PlayListBean bean) {
        MiguHomeHttpClientManager.collectContentDelete(String.valueOf(bean.getContentId()), 3,
                new ResultCallback<Result>() {
                    @Override
                    public void onStart() {
                        LoadDialog.showDialog(mContext);
                    }

                    @Override
                    public void onSuccess(Result data) {
                        // Removes the bound bean from the live list and redraws. mIsVisiable is
                        // left as it is, but the count follows the list size, so it drops to 0
                        // when the last book goes. ON_CLEAR_LIST is posted only then, while
                        // ON_COLLECTION with an empty ContentSection is posted after every
                        // removal.
                        mDataSource.remove(bean);
                        notifyDataSetChanged();
                        ToastUtil.showToast(mContext, "已从「我的收藏」移除");
                        if (mDataSource.size() == 0) {
                            BusUtils.post("ON_CLEAR_LIST");
                        }
                        BusUtils.post("ON_COLLECTION", new ContentSection());
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        // Code 70000 gets a fixed network message, and any other code shows text
                        // that GetErroMsgUtitl derives from message. Nothing is removed on
                        // failure.
                        if (code.equals("70000")) {
                            ToastUtil.showToast(mContext, "网络开小差了");
                        } else {
                            ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(message));
                        }
                    }

                    @Override
                    public void onFinish() {
                        LoadDialog.checkDialog();
                    }
                });
    }
}
