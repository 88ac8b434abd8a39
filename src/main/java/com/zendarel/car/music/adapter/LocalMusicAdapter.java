/*
 * Lists locally stored songs as rows in a vlayout DelegateAdapter and works in two modes. In
 * normal mode, tapping a row plays, pauses or resumes that song, and the row matching the player's
 * current song is highlighted. In edit mode, changeUIStatus(true) shows checkboxes and tapping a
 * row toggles that song's entry in statusMap. setData or updateData rebuilds statusMap with every
 * song set to false. Each toggle or select-all reports the selected count to
 * OnSelectedNumChangeListener, and deleteSelected removes the checked songs from both collections
 * and passes them to SqlProxy.deleteLocalMusic.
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
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoginDialog;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LocalMusicAdapter extends DelegateAdapter.Adapter<LocalMusicAdapter.ViewHolder> {

    private Context mContext;

    private List<ContentSection> mDataSource;

    /**
     * When false, getItemCount reports 0, which hides every row without dropping mDataSource; it
     * becomes true only when a non-empty list is set.
     */
    private boolean mIsVisiable = false;

    private boolean mIsEdit = false;
    private OnSelectedNumChangeListener listener;
    /**
     * Selection flag per song, keyed by the same ContentSection objects held in mDataSource;
     * onBindViewHolder, getSelectedCount and deleteSelected unbox these values directly.
     */
    private Map<ContentSection, Boolean> statusMap = new HashMap<>();
    private LayoutHelper mLayoutHelper;
   private OnItemSelectedListener itemSelectedListener;

    /**
     * The listener is called without a null check by getSelectedCount, so it must be non-null
     * before any checkbox toggle or isSelectedAll call.
     */
    public LocalMusicAdapter(Context context, LayoutHelper layoutHelper, OnSelectedNumChangeListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.mLayoutHelper = layoutHelper;
    }

   public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
       this.itemSelectedListener = itemSelectedListener;
   }

   public List<ContentSection> getmDataSource() {
        return mDataSource;
    }

    /**
     * A null or empty list is replaced by a new empty list, so mDataSource is non-null after the
     * first call. All selection flags are reset to false.
     */
    public void setData(List<ContentSection> sections) {
        statusMap.clear();
        if (ObjectUtils.isEmpty(sections)) {
            sections = new ArrayList<>();
        }

        mIsVisiable = sections.size() != 0;
        mDataSource = sections;
        for (ContentSection section : mDataSource) {
            statusMap.put(section, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Produces the same state as setData; the only difference is that statusMap is cleared after
     * the new list is assigned rather than before.
     */
    public void updateData(List<ContentSection> sections) {
        if (ObjectUtils.isEmpty(sections)) {
            sections = new ArrayList<>();
        }

        mIsVisiable = sections.size() != 0;
        mDataSource = sections;
        statusMap.clear();
        for (ContentSection section : mDataSource) {
            statusMap.put(section, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps mDataSource and statusMap as they are; a later setData or updateData with a non-empty
     * list shows the rows again.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_music, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding for a position past the end of the list; for example, with 3 songs,
        // position 3 returns at once.
        if (position > mDataSource.size() - 1) {
            return;
        }
        final ContentSection content = mDataSource.get(position);

        // Edit mode hides both the row number and the playing indicator, so only the checkbox
        // marks the row.
        if (mIsEdit) {
            holder.txt_num.setVisibility(View.INVISIBLE);
            holder.img_play_num.setVisibility(View.INVISIBLE);
            holder.cb_selected.setVisibility(View.VISIBLE);
            if (statusMap.get(content)) {
                holder.cb_selected.setChecked(true);
            }else {
                holder.cb_selected.setChecked(false);
            }
        } else {
            // Every bind in normal mode resets all selection flags, so leaving edit mode through
            // changeUIStatus(false) discards any checked songs.
            clearStatus();
            holder.cb_selected.setVisibility(View.INVISIBLE);
            holder.txt_num.setVisibility(View.VISIBLE);
            setPlayStatus(holder.itemView, holder.txt_num,holder.img_play_num,holder.txt_song_name,holder.txt_player,content,position);
        }
        // The displayed number is one-based: position 0 shows "1".
        holder.txt_num.setText(position+1+"");
        holder.txt_song_name.setText(content.getContentName());
        String singerName = "";
        String alName = "";
        if (ObjectUtils.isNotEmpty(content.getSinger())) {
            singerName = ListToStringUtil.joinNames(content.getSinger());
        }
        if (ObjectUtils.isNotEmpty(content.getAlbum())) {
            alName = ListToStringUtil.joinNames(content.getAlbum());
        }
        // The subtitle is "singer-album" when both are present, or just whichever one exists, or
        // empty; for example, singer "A" and album "B" give "A-B".
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isNotEmpty(singerName)) {
            sb.append(singerName);
        }
        if (ObjectUtils.isNotEmpty(alName)) {
            if (ObjectUtils.isNotEmpty(sb.toString())) {
                sb.append("-" + alName);
            }else {
                sb.append(alName);
            }
        }
        holder.txt_player.setText(sb.toString());

        // Covers with a URL are centre-cropped with a dp_6 corner radius, and the default cover
        // serves as both placeholder and error image.
        if (ObjectUtils.isNotEmpty(content.getPic())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();

            options.transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6), 0));
            GlideUtil.load(mContext, holder.img_cover, content.getPic(), options);
        } else {
            // Clearing any pending Glide request first keeps a recycled row from later receiving
            // the image of the song it showed before.
            Glide.with(mContext).clear(holder.img_cover);
            holder.img_cover.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_cover));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tapped song is the current one, it toggles pause or play; a different
                // song, or no current song, starts playAll from this row. The position is read at
                // click time through getAdapterPosition rather than the bound position.
                if (!mIsEdit) {
                    boolean playing = PlayMusicClient.getInstance().isPlaying();
                    ContentSection bean = PlayerProxy.getCurMusicInfo();
                    if (ObjectUtils.isNotEmpty(bean)) {
                        if (playing) {
                            if (bean.getContentId().equals(content.getContentId())) {
                                PlayMusicClient.getInstance().pause();
                            }else {
                                playAll(holder.getAdapterPosition());
                            }
                        }else {
                            if (bean.getContentId().equals(content.getContentId())) {
                                PlayMusicClient.getInstance().play();
                            }else {
                                playAll(holder.getAdapterPosition());
                            }
                        }

                    }else {
                        playAll(holder.getAdapterPosition());
                    }
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onSelected(holder.getAdapterPosition());
                    }
                } else {
                    // In edit mode a tap only flips this row's selection and never touches the
                    // player.
                    setItemSelected(holder.cb_selected, content);
                }
            }
        });
    }

    /**
     * Plays the whole list starting at pos, but only when the device is logged in, activated and
     * has a bound phone; otherwise it shows the login dialog. An empty or null list does nothing.
     */
    public void playAll(int pos) {
        //校验登录状态
        if (DeviceStatusUtil.isLogin(mContext) && DeviceStatusUtil.isActivate(mContext) && DeviceStatusUtil.isBindPhone(mContext)) {

            if (ObjectUtils.isEmpty(mDataSource)) {
                return;
            }
            PlayUtil.playAllDirect(mContext,mDataSource,pos);
        } else {
            LoginDialog.show(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Before the first setData, mDataSource is null, but mIsVisiable is still false, so size()
        // is never reached.
        return mIsVisiable ? mDataSource.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated item so that binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_num;
        private ImageView img_play_num;
        private ImageView img_cover;
        private TextView txt_song_name;
        private TextView txt_player;
        private CheckBox cb_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_num = itemView.findViewById(R.id.txt_num);
            img_play_num = itemView.findViewById(R.id.img_play_num);
            img_cover = itemView.findViewById(R.id.img_cover);
            txt_song_name = itemView.findViewById(R.id.txt_song_name);
            txt_player = itemView.findViewById(R.id.txt_player);
            cb_selected = itemView.findViewById(R.id.cb_selected);
        }
    }

    /**
     * Highlights the row of the current song. While playing, an animated GIF replaces the row
     * number; while paused, the number stays but the highlight colours and background remain. The
     * background drawable depends on orientation. With no current song, the row shows its plain
     * state.
     */
    private void setPlayStatus(View view, TextView txt_num, ImageView img_play_num, TextView txt_song_name, TextView txt_player, ContentSection section,int pos) {
        boolean playing = PlayMusicClient.getInstance().isPlaying();
        ContentSection bean = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(bean)) {
            if (playing) {
                if (bean.getContentId().equals(section.getContentId())) {
                    txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    // The animated GIF replaces the row number only for the current song while it
                    // is playing.
                    Glide.with(mContext)
                            .asGif()
                            .load(R.drawable.ic_play)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img_play_num);
                    txt_num.setVisibility(View.INVISIBLE);
                    img_play_num.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(ScreenUtils.isPortrait() ? R.drawable.bg_item_select_music_cor_4 : R.drawable.bg_item_select_music_cor_6);
                }else {
                    txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_num.setVisibility(View.VISIBLE);
                    img_play_num.setVisibility(View.INVISIBLE);
                    // Resetting the background to none keeps a recycled row from keeping a
                    // highlight from an earlier bind.
                    view.setBackgroundResource(0);
                }
            }else {
                if (bean.getContentId().equals(section.getContentId())) {
                    txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    view.setBackgroundResource(ScreenUtils.isPortrait() ? R.drawable.bg_item_select_music_cor_4 : R.drawable.bg_item_select_music_cor_6);
                }else {
                    txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    view.setBackgroundResource(0);
                }
                // While paused, the number is shown for every row, including the current song's
                // row.
                txt_num.setVisibility(View.VISIBLE);
                img_play_num.setVisibility(View.INVISIBLE);
            }
        }else {
            txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
            txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
            txt_num.setVisibility(View.VISIBLE);
            img_play_num.setVisibility(View.INVISIBLE);
            view.setBackgroundResource(0);
        }
    }

    /**
     * The new state is the inverse of the checkbox's current state. It is stored and counted
     * before the checkbox is updated.
     */
    private void setItemSelected(CheckBox cb_selected, ContentSection section) {
        boolean status = !cb_selected.isChecked();
        statusMap.put(section, status);
        getSelectedCount();
        cb_selected.setChecked(status);
    }

    /**
     * Counts true flags across the whole map, not only the visible rows; for example, 5 entries
     * with 2 checked reports 2 to the listener.
     */
    private void getSelectedCount(){
        Iterator<ContentSection> iterator = statusMap.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            if (statusMap.get(iterator.next())) {
                i++;
            }
        }
        listener.onSelectedChanged(i);
    }

    /**
     * Sets every flag to the given value, reports the total (all songs or 0), and rebinds so each
     * checkbox shows the new state.
     */
    public void isSelectedAll(boolean isSelected) {
        Iterator<ContentSection> iterator = statusMap.keySet().iterator();
        while (iterator.hasNext()) {
            statusMap.put(iterator.next(), isSelected);
        }
        getSelectedCount();
        notifyDataSetChanged();
    }

    public void deleteSelected() {
        // Entries are removed from statusMap through iterator.remove, which keeps the iteration
        // valid while the map shrinks.
        Iterator<ContentSection> iterator = statusMap.keySet().iterator();
        List<ContentSection> deleteList = new ArrayList<>();
        while (iterator.hasNext()) {
            ContentSection section = iterator.next();
            if (statusMap.get(section)) {
                // Songs are removed from the list by object identity or equality rather than by
                // index, so list order does not matter here.
                mDataSource.remove(section);
                deleteList.add(section);
                iterator.remove();
            }
        }
        // SqlProxy.deleteLocalMusic is called only when at least one song was checked.
        if (deleteList.size() > 0) {
           SqlProxy.deleteLocalMusic(deleteList);
        }
    }

    /**
     * Receives the number of songs currently flagged as selected.
     */
    public interface OnSelectedNumChangeListener{
        void onSelectedChanged(int selectedNum);
    }

    /**
     * Rebinds every row; switching to false also clears all selections through clearStatus during
     * binding.
     */
    public void changeUIStatus(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Sets every flag to false without notifying the listener, so the reported count is not
     * updated here.
     */
    private void clearStatus() {
        Iterator<ContentSection> iterator = statusMap.keySet().iterator();
        while (iterator.hasNext()) {
            statusMap.put(iterator.next(), false);
        }
    }
}
