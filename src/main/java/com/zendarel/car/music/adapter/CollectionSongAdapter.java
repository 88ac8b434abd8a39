/*
 * Shows the user's collected songs as one vlayout section, each row carrying an index, title,
 * "singer-album" subtitle, VIP badge, cover and a delete button. setData installs the list and
 * decides whether any rows are reported, and onBindViewHolder fills a row, then paints its play
 * state by comparing the row's content id with the player's current song. Tapping a row pauses or
 * resumes when it is the current song, and otherwise starts the whole list from that row through
 * playAll. The delete button calls the remote collection-delete, and only on success removes the
 * row from the shared list and posts bus events so other screens can update.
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
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CollectionSongAdapter extends DelegateAdapter.Adapter<CollectionSongAdapter.ViewHolder> {
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private List<PlayListBean> mDataSource;
    /**
     * Gates getItemCount: while false the adapter reports no rows even if data is held; setData
     * sets it from list emptiness and hideAdapter clears it.
     */
    private boolean mIsVisiable = false;
    private OnItemSelectedListener onItemSelectedListener;


    public CollectionSongAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }


    public List<PlayListBean> getmDataSource() {
        return mDataSource;
    }

    /**
     * A null or empty input becomes a fresh list, so mDataSource is non-null after the first call;
     * the list is stored by reference, so later removals in cancelCollection also change the
     * caller's list.
     */
    public void setData(List<PlayListBean> datas) {
        if (ObjectUtils.isEmpty(datas)) {
            datas = new ArrayList<>();
        }

        mIsVisiable = datas.size() == 0 ? false : true;
        mDataSource = datas;
        notifyDataSetChanged();
    }

    @Override
    public CollectionSongAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new CollectionSongAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_collection_song, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionSongAdapter.ViewHolder holder, int position) {
        // A position beyond the list skips the bind entirely, leaving the holder's previous
        // content in place.
        if (position > mDataSource.size() - 1) return;

        PlayListBean content = mDataSource.get(position);
        // Play state is read at bind time only, so the highlight changes only when rows are
        // rebound, for example through notifyDataSetChanged.
        setPlayStatus(holder.itemView, holder.txt_num, holder.img_play_num, holder.txt_song_name, holder.txt_player, content, position);

        // Shown index is 1-based: position 0 displays "1".
        holder.txt_num.setText(position + 1 + "");
        holder.txt_song_name.setText(content.getContentName());
        String singer = "";
        String album = "";
        // Singer and album stay empty strings unless the song extend and the respective list are
        // both non-empty.
        if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend()) && ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getSinger())) {
            singer = ListToStringUtil.joinNames(content.getContent().getSongExtend().getSinger());
        }

        if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend()) && ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getAlbum())) {
            album = ListToStringUtil.joinNames(content.getContent().getSongExtend().getAlbum());
        }

        // subtitle is "singer-album", or whichever of the two is present
        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(singer)) {
            builder.append(singer);
        }

        // For singer "A" and album "B" the subtitle is "A-B"; with only album "B" it is "B"; with
        // neither it is empty text.
        if (ObjectUtils.isNotEmpty(album)) {
            if (ObjectUtils.isNotEmpty(builder.toString())) {
                builder.append("-" + album);
            } else {
                builder.append(album);
            }
        }

        holder.txt_player.setText(builder.toString());
        // The badge is visible only for biz type 2 and is hidden otherwise, so recycled rows do
        // not keep it.
        holder.iv_vip.setVisibility(content.getSongBizType() == 2 ? View.VISIBLE : View.GONE);

        // Uses only the first picture entry; when it is missing the default cover is loaded, so a
        // recycled holder never keeps another song's image.
        if (ObjectUtils.isNotEmpty(content.getPic()) && ObjectUtils.isNotEmpty(content.getPic().get(0))) {
            RequestOptions options = new RequestOptions().
                    placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).
                    error(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().
                    transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_6),0));
            GlideUtil.load(mContext, holder.img_cover, content.getPic().get(0), options);
        } else {
            Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.img_cover);
        }

        // The listener receives getAdapterPosition rather than the bound position so it reflects
        // removals, while content stays the item captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(holder.getAdapterPosition());
                }
                // Current song matches and is playing: pause; matches and is paused: resume. Any
                // other row, or no current song, starts the list from this row.
                boolean isPlayer = PlayMusicClient.getInstance().isPlaying();
                ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
                if (ObjectUtils.isNotEmpty(curMusicInfo)) {
                    if (isPlayer) {
                        if (curMusicInfo.getContentId().equals(content.getContentId())) {
                            PlayMusicClient.getInstance().pause();
                        } else {
                            playAll(holder.getAdapterPosition());
                        }
                    } else {
                        if (curMusicInfo.getContentId().equals(content.getContentId())) {
                            PlayMusicClient.getInstance().play();
                        } else {
                            playAll(holder.getAdapterPosition());
                        }
                    }

                } else {
                    playAll(holder.getAdapterPosition());
                }
            }
        });

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal later goes through List.remove(Object), so it matches the captured item
                // by equals.
                cancelCollection(content);

            }
        });
    }

    /**
     * Deletes with the item's content id and type 2; a loading dialog opens in onStart and is
     * checked in onFinish whatever the outcome.
     */
    private void cancelCollection(PlayListBean musicInfo) {
        MiguHomeHttpClientManager.collectContentDelete(musicInfo.getContentId(), 2, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(Result result) {
                // The local list changes only after the server confirms, and the full refresh
                // renumbers the remaining rows.
                mDataSource.remove(musicInfo);
                notifyDataSetChanged();

                ToastUtil.showToast(mContext, "已从「我的收藏」移除");
                // ON_CLEAR_LIST is posted once the last row is gone; mIsVisiable stays true, but
                // the count is already 0.
                if (mDataSource.size() == 0) {
                    BusUtils.post("ON_CLEAR_LIST");
                }
                // ON_COLLECTION carries the content id with collect flag 0, so listeners can mark
                // that song as no longer collected.
                ContentSection section= new ContentSection();
                section.setContentId(musicInfo.getContentId());
                section.setCollectFlag(0);
                BusUtils.post("ON_COLLECTION", section);

            }

            @Override
            public void onFailed(String errorno, String msg) {
                // Error code "70000" gets a fixed network message; any other code shows the server
                // message passed through GetErroMsgUtitl.getMsg.
                if(errorno.equals("70000")){
                    ToastUtil.showToast(mContext, "网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        // While hidden this returns 0 without touching mDataSource, which keeps it from being read
        // before setData has run.
        return mIsVisiable ? mDataSource.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Looks up the row's views once at creation so binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_num;
        private ImageView iv_del;
        private ImageView iv_vip;
        private ImageView img_play_num;
        private ImageView img_cover;
        private TextView txt_song_name;
        private TextView txt_player;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_num = (TextView) itemView.findViewById(R.id.txt_num);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
            img_play_num = (ImageView) itemView.findViewById(R.id.img_play_num);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            txt_song_name = (TextView) itemView.findViewById(R.id.txt_song_name);
            txt_player = (TextView) itemView.findViewById(R.id.txt_player);

        }
    }


    /**
     * Keeps the data but reports zero rows; a later setData with a non-empty list shows them
     * again.
     */
    public void hideAdapter() {
        mIsVisiable = false;
        notifyDataSetChanged();
    }


    /**
     * Returns on an empty list or a negative position, such as the -1 getAdapterPosition gives for
     * a holder no longer in the adapter; ListClickUtil must then allow the chosen song before the
     * whole list is passed to PlayUtil.playAll1 with its start index.
     */
    public void playAll(int position) {

        if (ObjectUtils.isEmpty(mDataSource) || position < 0) {
            return;
        }
        if (ListClickUtil.isCanClick(mContext, mDataSource.get(position))) {
            PlayUtil.playAll1(mContext, mDataSource, position);
        }
    }


    /**
     * The current song is highlighted. The animated icon replaces the index only while it is
     * playing, so a paused current song keeps the highlight but shows its number. With no current
     * song, the row shows its plain state.
     */
    private void setPlayStatus(View rootView, TextView txt_num, ImageView img_play_num, TextView txt_song_name, TextView txt_player, Content content, int position) {

        boolean isPlayer = PlayMusicClient.getInstance().isPlaying();
        ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(curMusicInfo)) {
            if (isPlayer) {
                if (curMusicInfo.getContentId().equals(content.getContentId())) {
                    txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    // The animated icon is loaded as a GIF; the selected background differs
                    // between portrait and landscape.
                    Glide.with(mContext).asGif().load(R.drawable.ic_play).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_play_num);
                    txt_num.setVisibility(View.INVISIBLE);
                    img_play_num.setVisibility(View.VISIBLE);
                    rootView.setBackgroundResource(ScreenUtils.isPortrait() ? R.drawable.bg_item_select_music_cor_4 : R.drawable.bg_item_select_music_cor_6);
                } else {
                    txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_num.setVisibility(View.VISIBLE);
                    img_play_num.setVisibility(View.INVISIBLE);
                    // Resource 0 clears the background, so a recycled holder does not keep another
                    // row's highlight.
                    rootView.setBackgroundResource(0);
                }

            } else {
                if (curMusicInfo.getContentId().equals(content.getContentId())) {
                    txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
                    rootView.setBackgroundResource(ScreenUtils.isPortrait() ? R.drawable.bg_item_select_music_cor_4 : R.drawable.bg_item_select_music_cor_6);
                } else {
                    txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                    rootView.setBackgroundResource(0);
                }
                txt_num.setVisibility(View.VISIBLE);
                img_play_num.setVisibility(View.INVISIBLE);
            }
        } else {
            txt_song_name.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
            txt_player.setTextColor(mContext.getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
            txt_num.setVisibility(View.VISIBLE);
            img_play_num.setVisibility(View.INVISIBLE);
            rootView.setBackgroundResource(0);

        }
    }
}
