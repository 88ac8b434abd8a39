/*
 * Shows a list of scene radio stations as cards in a vlayout section. Each card has a rounded
 * cover, a blurred copy of the cover behind it, a name and a play/pause icon. setData stores the
 * list and switches visibility, and onBindViewHolder draws each card and wires its click. A click
 * on the radio whose id matches the shared static PlayUtil.PlayRadio only toggles playback through
 * PlayerProxy. Any other radio goes through getList, which checks account state, fetches that
 * radio's songs, plays them via playAll and then stores the radio id in PlayUtil.PlayRadio, which
 * the next bind uses to mark the current radio.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.PlayerActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.bean.SceneRadioTag;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 电台列表
 */
public class MusicRadioAdapter extends DelegateAdapter.Adapter<MusicRadioAdapter.ViewHolder> {

    /**
     * Used for Glide loads, resource lookups, the login and loading dialogs, toasts and starting
     * PlayerActivity.
     */
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Optional; when it is null, clicks still fetch and play the radio but no position is
     * reported.
     */
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Gates getItemCount: while false the adapter reports zero rows even if mDataSource holds
     * items, which is how hideAdapter hides the section while keeping the data.
     */
    private boolean mIsVisiable = false;

    /**
     * Null until the first setData; after that never null, because setData replaces a null or
     * empty list with a new empty one.
     */
    private List<SceneRadioTag> mDataSource;

    public MusicRadioAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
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
     * Null or empty input hides the section, and any non-empty list shows it again, even after
     * hideAdapter. For example, setData(null) gives getItemCount 0, and a later setData with 5
     * radios gives 5.
     */
    public void setData(List<SceneRadioTag> dataSource) {
        if (ObjectUtils.isEmpty(dataSource)) {
            dataSource = new ArrayList<>();
        }
        mIsVisiable = dataSource.size() != 0;
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    public List<SceneRadioTag> getmDataSource() {
        return mDataSource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music_radio, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returns without binding for a position past the end, e.g. position 5 when only 5 items
        // exist (last index 4).
        if (position > mDataSource.size() - 1)
            return;
        SceneRadioTag musicInfo = mDataSource.get(position);
        // With an image URL both views load it: the cover rounded by the dp_6 radius through
        // GlideUtil, and the background through Glide with a blur of radius 25 and sampling 8.
        if (ObjectUtils.isNotEmpty(musicInfo.getImg())) {
            RequestOptions options = new RequestOptions().placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.iv_cover, musicInfo.getImg(), options);
            Glide.with(mContext)
                    .load(musicInfo.getImg())
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .into(holder.iv_bg);
        } else {
            // Pending Glide requests are cleared first so an earlier load on a recycled holder
            // cannot land on these views after they are set to white.
            Glide.with(mContext).clear(holder.iv_bg);
            Glide.with(mContext).clear(holder.iv_cover);
            holder.iv_bg.setImageResource(R.color.white);
            holder.iv_cover.setImageResource(R.color.white);
        }
        /**
         * 根据当前播放信息显示UI
         */

        if (Objects.equals(PlayUtil.PlayRadio, musicInfo.getId())) {
            // Only the radio matching PlayUtil.PlayRadio can show the pause icon, and only while
            // PlayerProxy reports playing; every other card shows the play icon.
            holder.iv_play.setImageResource(PlayerProxy.isPlaying() ? R.mipmap.icon_btn_list_zanting : R.mipmap.icon_btn_list_play);
        } else {
            holder.iv_play.setImageResource(R.mipmap.icon_btn_list_play);
        }
        holder.tv_name.setText(musicInfo.getName());
        // The listener is replaced on each bind and captures this bind's musicInfo, so a recycled
        // holder never acts on a previous radio.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same radio as the one last started: toggle pause or play and stop here, without
                // reporting the selection or fetching again.
                if (Objects.equals(PlayUtil.PlayRadio, musicInfo.getId())) {
                    if (PlayerProxy.isPlaying()) {
                        PlayerProxy.pause();
                    } else {
                        PlayerProxy.play();
                    }
                    return;
                }
                if (onItemSelectedListener != null) {
                    // getAdapterPosition is read at click time, so the index follows later list
                    // changes; it is -1 (NO_POSITION) if the holder is no longer bound.
                    onItemSelectedListener.onSelected(holder.getAdapterPosition());
                }
                getList(musicInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while hidden or empty, so onBindViewHolder is not asked for rows before
        // setData has stored a list.
        return mIsVisiable ? mDataSource.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Hides the section without clearing mDataSource; only a later setData with items shows it
     * again.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * 点击电台,获取电台歌曲
     *
     * @param sceneRadioTag :电台信息实体类
     */
    private void getList(SceneRadioTag sceneRadioTag) {
        // All three account checks must pass; failing any of them opens the login dialog and no
        // request is sent.
        if (!DeviceStatusUtil.isLogin(mContext) ||
                !DeviceStatusUtil.isActivate(mContext) ||
                !DeviceStatusUtil.isBindPhone(mContext)) {
            LoginDialog.show(mContext);
            return;
        }
        // The null check comes after the account checks, so a null radio can still open the login
        // dialog.
        if (ObjectUtils.isEmpty(sceneRadioTag)) {
            return;
        }
        // onStart shows the loading dialog and onFinish calls LoadDialog.checkDialog, while
        // onSuccess and onFailed handle the result.
        MiguHomeHttpClientManager.getRadioScene(sceneRadioTag.getId(), new ResultCallback<QuerySongRecommendDataResult>() {
            @Override
            public void onStart() {
                //弹出加载弹窗
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(QuerySongRecommendDataResult result) {
                ArrayList<Content> data = result.getData();
                if (ObjectUtils.isNotEmpty(data)) {
                    // PlayRadio changes only when playAll actually started playback, so a rejected
                    // song list leaves the previous radio marked as current.
                    boolean isclick = playAll(data);
                    if (isclick) {
                        PlayUtil.PlayRadio = sceneRadioTag.getId();
                    }

                } else {
                    ToastUtil.showToast(mContext, "暂无可播放数据");
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // A failure is only logged with its error code; the user sees no message.
                LogUtils.eTag("MusicRadioAdapter", errCode);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }


    /**
     * Returns false when the adapter holds no radios or ListClickUtil.isCanClick rejects the
     * songs. Otherwise it plays the given songs from index 0, opens PlayerActivity and returns
     * true.
     */
    public boolean playAll(List<Content> list) {
        if (ObjectUtils.isEmpty(mDataSource)) return false;
        if (ListClickUtil.isCanClick(mContext, list)) {
            //调用播放全部的接口
            PlayUtil.playAll(mContext, list, 0);
            PlayerActivity.Companion.startActivity(mContext);
            return true;
        }
        return false;
    }

    /**
     * Looks up the title, cover, blurred background and play icon views of item_music_radio once
     * for each inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_cover;
        private ImageView iv_play;
        private ImageView iv_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }
}
