/*
 * Shows the user's collected song lists as a vlayout DelegateAdapter section, each tile with a
 * rounded cover, a blurred background and a name. setData and addData fill the shared mDataSource
 * and set mIsVisiable, which getItemCount reads, so hideAdapter can empty the section while
 * keeping the data. Tapping a tile reports its position to an optional listener and opens the song
 * list detail. In edit mode the delete icon sends the remote uncollect request; on success it
 * removes the tile and posts bus events.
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
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SongListDetailActivity;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SongList;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 已收藏-歌单-适配器。
 */
public class CollectionPlayListAdapter extends DelegateAdapter.Adapter<CollectionPlayListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper layoutHelper;

    /**
     * Null until setData runs, so setData must be called before addData or any bind.
     */
    private List<SongList> mDataSource;
    private boolean isEdt;
    /**
     * Optional; when it is null, a tap still opens the detail screen.
     */
    private OnItemSelectedListener onItemSelectedListener;

    public CollectionPlayListAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Rebinds every tile so the delete icon shows or hides at once.
     */
    public void setEdt(boolean edt) {
        isEdt = edt;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setData(List<SongList> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // Null or empty data becomes a new empty list and hides the section. Otherwise the
        // caller's list itself is kept, and it is what addData and removal later change.
        mIsVisiable = data.size()!=0;
        mDataSource = data;
        notifyDataSetChanged();
    }

    /**
     * Needs setData to have run first. An empty page keeps earlier rows shown; mIsVisiable is
     * false only when no rows exist at all.
     */
    public void addData(List<SongList> data) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        mDataSource.addAll(data);
        mIsVisiable = !ObjectUtils.isEmpty(mDataSource);
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, because the constructor reads the adapter's mContext for the width
     * dimension.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_cover;
        private ImageView iv_bg;
        private ImageView iv_edt;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_edt = itemView.findViewById(R.id.iv_edt);

            // In portrait each tile gets a quarter of the screen width left after dp_60, and the
            // cast applies before the divide, so the division is integer. If dp_60 were 90 px on a
            // 1080 px screen, (1080 - 90) / 4 gives 247 px. In landscape the layout's own width is
            // kept.
            if (ScreenUtils.isPortrait()) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.width = (int) (ScreenUtils.getAppScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_60)) / 4;
                itemView.setLayoutParams(params);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionPlayListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_play_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Skips positions past the list end.
        if (position > mDataSource.size() - 1) return;

        final SongList musicInfo = mDataSource.get(position);
        // With no picture, the pending Glide request on the cover is cleared first, so a load
        // started for an earlier row on this holder cannot land afterwards. The cover is then set
        // to plain white.
        if (!TextUtils.isEmpty(musicInfo.getPic())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))                           //加载成功之前占位图
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))                                      //加载错误之后的错误图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)                                 //缓存所有版本的图片
                    .centerCrop()                                                //centerCrop或fitCenter(), 设置大小/(大小会根据imageview大小改变)
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));  //圆角效果
            GlideUtil.load(mContext, holder.iv_cover, musicInfo.getPic(), options);
        } else {
            Glide.with(mContext).clear(holder.iv_cover);
            holder.iv_cover.setImageResource(R.color.white);
        }
        holder.tv_name.setText(musicInfo.getSonglistName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtil reports a fast repeat. getAdapterPosition gives the
                // tile's current place, which can differ from the bound position after removals.
                if(ClickUtil.isFastClick()) return;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(holder.getAdapterPosition());
                }
                String cover = musicInfo.getPic();
                // The cover view and its URL are passed along with the id and name.
                SongListDetailActivity.Companion.startActivity(mContext, musicInfo.getSonglistId(), musicInfo.getSonglistName(), holder.iv_cover, cover);
            }
        });

        // Set on each bind so the icon removes the song list now bound to this holder.
        if (isEdt) {
            holder.iv_edt.setVisibility(View.VISIBLE);
            holder.iv_edt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isFastClick()) return;
                    cancelCollection(musicInfo);
                }
            });
        } else {
            holder.iv_edt.setVisibility(View.GONE);
        }
        // The background loads for every tile, even when the cover was cleared; it is blurred, and
        // its placeholder and error image are the default cover.
        Glide.with(mContext)
                .load(musicInfo.getPic())//URL
                .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                .into(holder.iv_bg);
    }

    @Override
    public int getItemCount() {
        // The count is 0 while mIsVisiable is false, which also keeps binds from reaching a null
        // list before setData.
        return mIsVisiable ? mDataSource.size() : 0;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, which vlayout uses to place this section.
        return layoutHelper;
    }

    // 当前Adapter对应的组件是否对用户可见
    private boolean mIsVisiable = false;

    // 提供给外部调用的隐藏接口
    public void hideAdapter() {
        // Keeps the rows; the next setData or addData that leaves rows shows them again.
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * Sends the uncollect request with the song list id as a string. onStart opens the loading
     * dialog and onFinish calls checkDialog on it.
     */
    private void cancelCollection(SongList bean) {
        MiguHomeHttpClientManager.collectSonglistDelete(String.valueOf(bean.getSonglistId()),
                new ResultCallback<Result>() {
                    @Override
                    public void onStart() {
                        LoadDialog.showDialog(mContext);
                    }

                    @Override
                    public void onSuccess(Result data) {
                        // Removes the bound list from the live data and redraws. The count follows
                        // the size, so it hits 0 with the last removal, and only then is
                        // ON_CLEAR_LIST posted. ON_COLLECTION with an empty ContentSection follows
                        // every success.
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
                        // Code 70000 gets a fixed network message, and other codes show what
                        // GetErroMsgUtitl makes of message; the tile stays.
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
