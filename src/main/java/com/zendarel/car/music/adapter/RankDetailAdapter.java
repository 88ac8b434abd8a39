/*
 * Shows a ranking's songs as one section of a vlayout DelegateAdapter, laid out by the
 * LayoutHelper it is given. setData replaces the list and addData appends to it. getItemCount
 * reports rows only while mIsVisiable is true, which non-empty data sets and hideAdapter clears.
 * Each row shows its rank, title, singer and album text, cover and VIP badge. setPlayStatus
 * compares the row's content ID with PlayerProxy's current track to draw it as playing, paused or
 * idle. A tap toggles the row's own track or starts the whole list from it, then notifies the
 * OnItemSelectedListener.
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
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RankDetailAdapter extends DelegateAdapter.Adapter<RankDetailAdapter.ViewHolder> {

  /**
   * Optional. When set, it is notified after each tap that passes the fast-click and index checks.
   */
  private OnItemSelectedListener itemSelectedListener;

  //上下文
  private Context mContext;
  public void setItemSelectedListener(OnItemSelectedListener listener) {
    this.itemSelectedListener = listener;
  }

  //数据源
  private List<PlayListBean> mDataSource;
  /**
   * Returns the held list itself, so callers that change it change what the next redraw shows.
   */
  public List<PlayListBean> getmDataSource() {
    return mDataSource;
  }

  //是否显示
  private boolean mIsVisiable = false;

  private LayoutHelper mLayoutHelper;

  /**
   * The helper is handed back unchanged from onCreateLayoutHelper.
   */
  public RankDetailAdapter(Context context, LayoutHelper layoutHelper) {
    mContext = context;
    mLayoutHelper = layoutHelper;
  }

  //赋值
  public void setData(List<PlayListBean> dataSource) {
    // Null or empty input becomes a fresh list and hides the section. Other input is held as given
    // and shows it.
    if (ObjectUtils.isEmpty(dataSource)) {
      dataSource = new ArrayList<>();
    }

    mIsVisiable = dataSource.size() == 0 ? false : true;
    mDataSource = dataSource;

    notifyDataSetChanged();
  }

  /**
   * Appends into mDataSource, so setData must have run first. An empty page leaves mIsVisiable as
   * it was, while any non-empty page makes the section visible again.
   */
  public void addData(List<PlayListBean> dataSource) {
    if (ObjectUtils.isEmpty(dataSource)) {
      dataSource = new ArrayList<>();
    }

    mIsVisiable = ObjectUtils.isEmpty(dataSource) ? mIsVisiable : true;
    mDataSource.addAll(dataSource);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_detail, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // Positions past the end of the list are skipped, leaving the holder as it was.
    if (position > mDataSource.size() - 1) {
      return;
    }

    final PlayListBean content = mDataSource.get(position);
    // Ranks are 1-based: position 0 shows "1".
    holder.txt_num.setText((position + 1) + "");
    holder.txt_song_name.setText(content.getContentName());

    //更新播放状态
    setPlayStatus(holder.itemView, holder.txt_num, holder.img_play_num, holder.txt_song_name,
        holder.txt_player, content, position);

    // Singer and album text come from content.getContent().getSongExtend(), each joined by
    // ListToStringUtil. A missing content, extend or name list leaves that part empty.
    String singerStr = "";
    String albumStr = "";
    if (ObjectUtils.isNotEmpty(content.getContent()) && ObjectUtils.isNotEmpty(
        content.getContent().getSongExtend())) {
      if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getSinger())) {
        singerStr = ListToStringUtil.joinNames(
            content.getContent().getSongExtend().getSinger());
      }
      if (ObjectUtils.isNotEmpty(content.getContent().getSongExtend().getAlbum())) {
        albumStr = ListToStringUtil.joinNames(content.getContent().getSongExtend().getAlbum());
      }
    }
    // With singer text S and album text A the line reads "S-A". With only one of them it reads
    // that one alone, and with neither it is empty.
    StringBuilder builder = new StringBuilder();
    if (ObjectUtils.isNotEmpty(singerStr)) {
      builder.append(singerStr);
    }
    if (ObjectUtils.isNotEmpty(albumStr)) {
      if (ObjectUtils.isNotEmpty(builder.toString())) {
        builder.append("-" + albumStr);
      } else {
        builder.append(albumStr);
      }
    }
    holder.txt_player.setText(builder.toString());

    // Only the first picture URL is used, rounded by dp_6, with the skin cover icon as placeholder
    // and error image. Otherwise the icon itself is loaded into the same view through Glide, which
    // replaces any earlier request on a recycled holder.
    if (ObjectUtils.isNotEmpty(content.getPic()) && ObjectUtils.isNotEmpty(content.getPic().get(0))) {
        //加载图片
        RequestOptions myOptions = new RequestOptions()
            .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
            .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .transform(
                new RoundedCornersTransformation((int) (mContext.getResources().getDimension(R.dimen.dp_6)), 0));
        GlideUtil.load(mContext, holder.img_cover, content.getPic().get(0), myOptions);
    } else {
      Glide.with(mContext).load(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(holder.img_cover);
    }
    // The VIP badge shows only when songBizType equals 2.
    holder.iv_vip.setVisibility(content.getSongBizType() == 2 ? View.VISIBLE : View.GONE);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
          return;
        }

        // A tap on an item no longer in the list, where indexOf gives -1, is ignored.
        int pos = mDataSource.indexOf(content);
        if (pos < 0) {
          return;
        }
        boolean isPlaying = PlayMusicClient.getInstance().isPlaying();
        // If a current track exists and has this row's content ID, the tap toggles it: it pauses
        // while playing and calls play() to resume while paused. Any other case, including no
        // current track, restarts playback from this row through playAll.
        ContentSection contentSection = PlayerProxy.getCurMusicInfo();
        if (ObjectUtils.isNotEmpty(contentSection)) {
          if (isPlaying) {
            if (contentSection.getContentId().equals(content.getContentId())) {
              PlayMusicClient.getInstance().pause();
            } else {
              // indexOf gives the item's position in this list at tap time, not the position
              // captured at bind time.
              playAll(pos);
            }
          } else {
            if (contentSection.getContentId().equals(content.getContentId())) {
              PlayMusicClient.getInstance().play();
            } else {
              playAll(pos);
            }
          }
        } else {
          playAll(pos);
        }

        if (itemSelectedListener != null) {
          // RecyclerView gives NO_POSITION here when the holder is no longer bound to the adapter.
          itemSelectedListener.onSelected(holder.getAdapterPosition());
        }
      }
    });
  }

  //数据量
  @Override
  public int getItemCount() {
    // While hidden the count is zero even though mDataSource is kept. This is how hideAdapter
    // empties the section without dropping its data.
    return mIsVisiable ? mDataSource.size() : 0;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mLayoutHelper;
  }

  //隐藏列表
  public void hideAdapter() {
    // setData with a non-empty list, or addData with a non-empty page, makes the section visible
    // again.
    mIsVisiable = false;
    notifyDataSetChanged();
  }

  //管制播放
  public void playAll(int position) {
    // The position must be a valid index into mDataSource. isCanClick vets the tapped item, and
    // playAll1 then gets the whole list and the index to start from.
    if (ObjectUtils.isEmpty(mDataSource)) {
      return;
    }
    PlayListBean item = mDataSource.get(position);
    if (ListClickUtil.isCanClick(mContext, item)) {
      PlayUtil.playAll1(mContext, mDataSource, position);
    }

  }

  /**
   * 设置音频播放状态
   */
  private void setPlayStatus(View itemView, TextView txt_num, ImageView img_play, TextView txt_song_name,
      TextView txt_player, Content content, int position) {
    // Three states are drawn. The playing current track gets highlighted text, the animation and
    // the selected background. A paused current track is highlighted but shows its number. Other
    // rows get skin colours and no background. When no track is current, every row is drawn like
    // the other rows.
    boolean isPlaying = PlayMusicClient.getInstance().isPlaying();
    // The state is read from the player and PlayerProxy at each bind, so a row only reflects a
    // playback change once it is rebound.
    ContentSection msg = PlayerProxy.getCurMusicInfo();
    boolean orientation = ScreenUtils.isPortrait();

    if (ObjectUtils.isNotEmpty(msg)) {
      if (isPlaying) {
        if (msg.getContentId().equals(content.getContentId())) {
          //正在播放
          txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
          txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
          //状态变化
          Glide.with(mContext)
              .asGif()
              .load(R.drawable.ic_play)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(img_play);
          // INVISIBLE, unlike GONE, keeps the number's space in the layout while the animation
          // replaces it.
          txt_num.setVisibility(View.INVISIBLE);
          img_play.setVisibility(View.VISIBLE);
          itemView.setBackgroundResource(orientation ? R.drawable.bg_item_select_music_cor_4
              : R.drawable.bg_item_select_music_cor_6);
        } else {
          txt_song_name.setTextColor(mContext.getResources()
              .getColor(SkinUtil.getColorRes(R.color.item_title)));
          txt_player.setTextColor(mContext.getResources()
              .getColor(SkinUtil.getColorRes(R.color.item_title)));
          //状态变化
          txt_num.setVisibility(View.VISIBLE);
          img_play.setVisibility(View.INVISIBLE);
          // Resource 0 clears a selected background left behind by a recycled holder.
          itemView.setBackgroundResource(0);
        }
      } else {
        if (msg.getContentId().equals(content.getContentId())) {
          txt_song_name.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
          txt_player.setTextColor(mContext.getResources().getColor(R.color.sound_quality_text));
          itemView.setBackgroundResource(orientation ? R.drawable.bg_item_select_music_cor_4
              : R.drawable.bg_item_select_music_cor_6);
        } else {
          txt_song_name.setTextColor(mContext.getResources()
              .getColor(SkinUtil.getColorRes(R.color.item_title)));
          txt_player.setTextColor(mContext.getResources()
              .getColor(SkinUtil.getColorRes(R.color.item_title)));
          itemView.setBackgroundResource(0);
        }
        // When paused, every row shows its number and hides the animation, whether it is the
        // current track or not.
        txt_num.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.INVISIBLE);
      }
    } else {
      txt_song_name.setTextColor(mContext.getResources()
          .getColor(SkinUtil.getColorRes(R.color.item_title)));
      txt_player.setTextColor(mContext.getResources()
          .getColor(SkinUtil.getColorRes(R.color.item_title)));
      txt_num.setVisibility(View.VISIBLE);
      img_play.setVisibility(View.INVISIBLE);
      itemView.setBackgroundResource(0);
    }
  }

  /**
   * img_play_num is the view that setPlayStatus receives as img_play and fills with the playing
   * GIF.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    private TextView txt_num;    // 排序
    private ImageView img_play_num;  // 正在播放动画
    private ImageView iv_vip;// vip
    private ImageView img_cover;    //  封面
    private TextView txt_song_name;    //  名字
    private TextView txt_player;       //  歌手

    public ViewHolder(View itemView) {
      super(itemView);
      txt_num = (TextView) itemView.findViewById(R.id.txt_num);
      img_play_num = (ImageView) itemView.findViewById(R.id.img_play_num);
      iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
      img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
      txt_song_name = (TextView) itemView.findViewById(R.id.txt_song_name);
      txt_player = (TextView) itemView.findViewById(R.id.txt_player);
    }
  }
}
