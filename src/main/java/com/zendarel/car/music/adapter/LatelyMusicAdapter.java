/*
 * Adapts the recently played ContentSection tracks for a vlayout DelegateAdapter. Each row shows a
 * number, title, singer-album line, cover and VIP badge, and the adapter switches between a play
 * mode and an edit mode. In play mode a tap compares content ids with the player's current track
 * to pause, resume or start the whole list from that row; in edit mode a tap toggles a checkbox.
 * Selection lives in statusMap, rebuilt as all-false by setData or updateData, and toggles or
 * select-all report the checked count to the constructor's listener. deleteSelected drops checked
 * rows from the list and the history store, then leaves edit mode.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.google.gson.Gson;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 此类用于：最近播放歌曲列表
 */
public class LatelyMusicAdapter extends DelegateAdapter.Adapter<LatelyMusicAdapter.ViewHolder> {


    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<ContentSection> mDataSource;
    /**
     * Gates getItemCount: while false the adapter reports zero rows even with data; setData and
     * updateData set it true for a non-empty list and hideAdapter sets it false.
     */
    private boolean mIsVisiable = false;
    //选择监听
    private OnItemSelectedListener itemSelectedListener;
    /**
     * True while in edit mode, switched only by changeUIStatus; it decides whether binding shows
     * checkboxes and whether a tap selects or plays.
     */
    private boolean mIsEdit = false;
    /**
     * Checked state per row, keyed by the ContentSection object itself, so lookups rely on that
     * class's equals and hashCode; it holds the items of the last list given to setData or
     * updateData, minus deleted ones.
     */
    private Map<ContentSection, Boolean> statusMap = new HashMap<>();
    //选中的歌曲数量变化监听
    private onSelectedNumChangeListener listener;


    public LatelyMusicAdapter(Context context, LayoutHelper helper, onSelectedNumChangeListener listener) {
        this.mContext = context;
        this.mLayoutHelper = helper;
        this.listener = listener;
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public List<ContentSection> getmDataSource() {
        return mDataSource;
    }

    /**
     * A null or empty list becomes a new empty list, so mDataSource is non-null afterwards and the
     * adapter shows no rows.
     */
    public void setData(List<ContentSection> musicInfos) {
        if (ObjectUtils.isEmpty(musicInfos)) {
            musicInfos = new ArrayList<>();
        }
        mIsVisiable = musicInfos.size() != 0;
        this.mDataSource = musicInfos;
        // Like updateData, earlier keys are cleared, so only items of the current list are marked.
        statusMap.clear();
        for (ContentSection info : mDataSource) {
            statusMap.put(info, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Performs the same steps as setData: replaces the list, resets every selection to false and
     * redraws all rows.
     */
    public void updateData(List<ContentSection> musicInfos) {
        if (ObjectUtils.isEmpty(musicInfos)) {
            musicInfos = new ArrayList<>();
        }
        mIsVisiable = musicInfos.size() != 0;
        this.mDataSource = musicInfos;
        statusMap.clear();
        for (ContentSection info : mDataSource) {
            statusMap.put(info, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latelymusic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Skips a position past the end of the list; with 3 items, position 3 binds nothing.
        if (position > mDataSource.size() - 1) {
            return;
        }

        final ContentSection musicInfo = mDataSource.get(position);
        if (mIsEdit) {
            holder.txt_num.setVisibility(View.INVISIBLE);
            holder.img_play_num.setVisibility(View.INVISIBLE);
            holder.cb_selected.setVisibility(View.VISIBLE);
            // The Boolean from statusMap is unboxed, so this relies on the item being a key, which
            // holds for items of the list passed to setData or updateData.
            if (statusMap.get(musicInfo)) {
                holder.cb_selected.setChecked(true);
            } else {
                holder.cb_selected.setChecked(false);
            }
        } else {
            // Outside edit mode each bind resets every stored selection to false, so no checked
            // state survives leaving edit mode.
            clearStatus();
            holder.cb_selected.setVisibility(View.INVISIBLE);
            setPlayStatus(holder.itemView, holder.txt_num, holder.img_play_num, holder.txt_song_name,
                    holder.txt_player, musicInfo, position);
        }
        // Row numbers are 1-based: position 0 shows 1.
        holder.txt_num.setText("" + (position + 1));
        holder.txt_song_name.setText(musicInfo.getContentName());


        //拼接歌手和专辑
        String singer = "";
        String album = "";
        if (ObjectUtils.isNotEmpty(musicInfo.getSinger())) {
            singer = ListToStringUtil.joinNames(musicInfo.getSinger());
        }
        if (ObjectUtils.isNotEmpty(musicInfo.getAlbum())) {
            album = ListToStringUtil.joinNames(musicInfo.getAlbum());
        }
        // Joins the parts: singer "A" and album "B" give "A-B", only one present gives just that
        // name, and neither gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isNotEmpty(singer)) {
            sb.append(singer);
        }
        if (ObjectUtils.isNotEmpty(album)) {
            if (ObjectUtils.isNotEmpty(sb.toString())) {
                sb.append("-" + album);
            } else {
                sb.append(album);
            }
        }

        holder.txt_player.setText(sb.toString());
        // With a cover url, Glide loads it center-cropped with dp_6 rounded corners and the skin's
        // default cover as placeholder and error; without one, any pending load into this recycled
        // view is cleared first so an earlier row's image cannot replace the default cover.
        if (ObjectUtils.isNotEmpty(musicInfo.getPic())) {
            String url = musicInfo.getPic();
            RequestOptions options = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.img_cover, url, options);
        } else {
            Glide.with(mContext).clear(holder.img_cover);
            holder.img_cover.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_cover));
        }

        //vip
        if (musicInfo.getSongBizType() == 2) {
            // Business type 2 shows the VIP badge; every other value hides it with GONE.
            holder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }

        // The listener keeps the position from bind time; it matches tracks by content id: the
        // same track playing pauses, the same track paused resumes, and a different track or no
        // current track starts the whole list at this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsEdit) {
                    boolean isPlaying = PlayMusicClient.getInstance().isPlaying();
                    ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
                    if (ObjectUtils.isNotEmpty(curMusicInfo)) {
                        if (isPlaying) {
                            if (curMusicInfo.getContentId().equals(musicInfo.getContentId())) {
                                PlayMusicClient.getInstance().pause();
                            } else {
                                playAll(position);
                            }
                        } else {
                            if (curMusicInfo.getContentId().equals(musicInfo.getContentId())) {
                                PlayMusicClient.getInstance().play();
                            } else {
                                playAll(position);
                            }
                        }
                    } else {
                        playAll(position);
                    }
                    // The selection callback fires after every play-mode tap, including pause and
                    // resume.
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onSelected(position);
                    }
                } else {
                    setItemSelected(holder.cb_selected, musicInfo);
                }
            }
        });
    }

    /**
     * Flips the checkbox state, stores it and reports the new total before updating the box, so
     * the reported count already includes this tap.
     */
    private void setItemSelected(CheckBox cb_selected, ContentSection info) {
        boolean selected = !cb_selected.isChecked();
        statusMap.put(info, selected);
        notifySelectedCount();
        cb_selected.setChecked(selected);
    }

    /**
     * Counts the true values in statusMap; with five rows of which two are checked, the listener
     * receives 2.
     */
    private void notifySelectedCount() {
        Iterator<ContentSection> iter = statusMap.keySet().iterator();
        int selectedCount = 0;
        while (iter.hasNext()) {
            ContentSection info = iter.next();
            boolean selected = statusMap.get(info);
            if (selected) {
                selectedCount++;
            }
        }
        listener.onSelectedChanged(selectedCount);
    }

    /**
     * Receives the number of checked rows.
     */
    public interface onSelectedNumChangeListener {
        void onSelectedChanged(int num);
    }

    /**
     * 全选
     */
    public void isSelectedAll(boolean isSelected) {
        // Sets every stored row to the given state, reports the count (all rows or zero) and
        // redraws so the checkboxes match.
        Iterator<ContentSection> it = statusMap.keySet().iterator();
        while (it.hasNext()) {
            ContentSection info = it.next();
            statusMap.put(info, isSelected);
        }
        notifySelectedCount();
        notifyDataSetChanged();
    }

    /**
     * 选中状态清空
     */
    private void clearStatus() {
        // Resets every row to unchecked without notifying the listener or redrawing; callers do
        // those.
        Iterator<ContentSection> it = statusMap.keySet().iterator();
        while (it.hasNext()) {
            ContentSection info = it.next();
            statusMap.put(info, false);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while hidden, even if mDataSource still holds items.
        return mIsVisiable ? mDataSource.size() : 0;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Caches the row views found in item_latelymusic.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_num;
        private ImageView img_play_num;
        private ImageView img_cover;
        private TextView txt_song_name;
        private TextView txt_player;
        private CheckBox cb_selected;
        private ImageView iv_vip;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_num = (TextView) itemView.findViewById(R.id.txt_num);
            img_play_num = (ImageView) itemView.findViewById(R.id.img_play_num);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
            txt_song_name = (TextView) itemView.findViewById(R.id.txt_song_name);
            txt_player = (TextView) itemView.findViewById(R.id.txt_player);
            cb_selected = (CheckBox) itemView.findViewById(R.id.cb_selected);
        }

    }

    /**
     * 根据编辑状态改选中状态
     *
     * @param isEdit true——编辑状态，false非编辑状态
     */
    public void changeUIStatus(boolean isEdit) {
        mIsEdit = isEdit;
        // Leaving edit mode drops all checks; entering it keeps them.
        if (!isEdit) {
            clearStatus();
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选中
     */
    public void deleteSelected() {
        // Removes checked items from the list and from statusMap in one pass; iter.remove is used
        // because changing the key set directly while iterating would throw
        // ConcurrentModificationException.
        Iterator<ContentSection> iter = statusMap.keySet().iterator();
        List<ContentSection> deleteList = new ArrayList<>();

        while (iter.hasNext()) {
            ContentSection info = iter.next();
            boolean selected = statusMap.get(info);
            if (selected) {
                mDataSource.remove(info);
                deleteList.add(info);
                iter.remove();
            }
        }
        // The history store is called only when something was removed, once with all removed
        // items.
        if (deleteList.size() > 0) {
            SqlProxy.deleteHistoryList(deleteList);

        }

        // Leaves edit mode and redraws, which also shows the shortened list.
        changeUIStatus(false);
    }

    /**
     * 获取选中的歌曲的String
     *
     * @return String
     */
    public String getSelectedItem() {
        // Serialises each row as content id mapped to its checked flag, giving JSON such as
        // {"a":true,"b":false}; rows sharing a content id collapse to one entry, and the last one
        // iterated wins.
        Iterator<ContentSection> iter = statusMap.keySet().iterator();

        Map<String, Boolean> ids = new HashMap<>();
        while (iter.hasNext()) {
            ContentSection info = iter.next();
            boolean selected = statusMap.get(info);
            if (selected) {
                ids.put(info.getContentId(), true);
            } else {
                ids.put(info.getContentId(), false);
            }
        }
        return new Gson().toJson(ids);
    }

    /**
     * Restores checks from a content-id map of the shape getSelectedItem produces; an empty map
     * changes nothing, and each row's id is looked up and unboxed, so every row's id must be
     * present. The listener gets the running count each time a checked row is found, so its last
     * call carries the total; with none checked it is not called, and nothing is redrawn here.
     */
    public void setSelectedItem(Map<String, Boolean> b_items) {
        if (b_items.keySet().size() == 0) {
            return;
        }

        Iterator<ContentSection> iter = statusMap.keySet().iterator();
        int selectedCount = 0;
        while (iter.hasNext()) {
            ContentSection info = iter.next();
            boolean selected = b_items.get(info.getContentId());
            statusMap.put(info, selected);
            if (selected) {
                selectedCount++;
                listener.onSelectedChanged(selectedCount);
            }
        }
    }

    /**
     * Hides all rows but keeps the data; setData or updateData with items shows them again.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * 播歌
     */
    public void playAll(int position) {
        // Does nothing when the list is empty.
        if (ObjectUtils.isEmpty(mDataSource)) {
            return;
        }
        ContentSection musicInfo = mDataSource.get(position);
        // Rewrites business type 0 to 1 on the item itself before the click check, so the change
        // stays in mDataSource.
        if (musicInfo.getSongBizType() == 0) {
            musicInfo.setSongBizType(1);
        }
        // Starts the whole list from this position only if ListClickUtil allows this item.
        if (ListClickUtil.isCanClick(mContext, musicInfo)) {
            PlayUtil.playAllDirect(mContext, mDataSource, position);
        }
    }

    /**
     * 设置当前播放状态
     */
    private void setPlayStatus(View itemView, TextView txt_play_num, ImageView img_play_num, TextView txt_song_name,
                               TextView txt_player, ContentSection info, int position) {
        // Sets colours, number or icon, and background by whether this row is the current track
        // and whether playback is running. With no current track the row shows its plain state.
        boolean isPlaying = PlayMusicClient.getInstance().isPlaying();
        ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(curMusicInfo)) {
            if (isPlaying) {
                if (curMusicInfo.getContentId().equals(info.getContentId())) {
                    //当前播放是此歌曲
                    txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    //设置当前播放动画
                    Glide.with(mContext)
                            .asGif()
                            .load(R.drawable.ic_play)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img_play_num);
                    // For the current track while playing, the animated GIF takes the place of the
                    // row number.
                    txt_play_num.setVisibility(View.INVISIBLE);
                    img_play_num.setVisibility(View.VISIBLE);

                    //处理item背景
                    if (ScreenUtils.isPortrait()) {
                        //竖屏
                        itemView.setBackgroundResource(R.drawable.bg_item_select_music_cor_4);

                    } else {
                        //横屏
                        itemView.setBackgroundResource(R.drawable.bg_item_select_music_cor_6);
                    }
                } else {
                    //当前不是此首歌曲
                    txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    // Other rows show their number with no background while something plays.
                    txt_play_num.setVisibility(View.VISIBLE);
                    img_play_num.setVisibility(View.INVISIBLE);
                    //处理item背景
                    itemView.setBackgroundResource(0);
                }

            } else {
                if (curMusicInfo.getContentId().equals(info.getContentId())) {
                    //当前播放是此歌曲
                    txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));

                    //处理item背景
                    if (ScreenUtils.isPortrait()) {
                        //竖屏
                        itemView.setBackgroundResource(R.drawable.bg_item_select_music_cor_4);

                    } else {
                        //横屏
                        itemView.setBackgroundResource(R.drawable.bg_item_select_music_cor_6);
                    }

                } else {
                    //当前不是此首歌曲
                    txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));

                    //处理item背景
                    itemView.setBackgroundResource(0);
                }

                // While paused, every row shows its number and no animation, whether current or
                // not.
                txt_play_num.setVisibility(View.VISIBLE);
                img_play_num.setVisibility(View.INVISIBLE);
            }
        } else {
            //当前没有播放歌曲
            txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
            txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
            txt_play_num.setVisibility(View.VISIBLE);
            img_play_num.setVisibility(View.INVISIBLE);
            itemView.setBackgroundResource(0);
        }
    }
}
