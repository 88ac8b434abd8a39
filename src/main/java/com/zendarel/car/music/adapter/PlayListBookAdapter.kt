package com.zendarel.car.music.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.base.util.AdapterFormatUtil
import com.rich.homeplatformlibrary.bean.ContentSection

/**
 * Chapters of the book being played, on the portrait player screen. The data must be in the
 * order of the playing queue: a tap plays the chapter at its row (PlayListBookClickListener).
 * The current chapter is highlighted, and while it plays the playing mark replaces its number.
 */
class PlayListBookAdapter(layoutResId: Int, data: MutableList<ContentSection>?) :
    BaseQuickAdapter<ContentSection, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ContentSection) {
        val playing = AdapterFormatUtil.getIvPlayingVisible(item.contentId)
        // The number is 1-based: position 0 shows "1".
        holder.setText(R.id.txt_num, (holder.layoutPosition + 1).toString())
            .setText(R.id.txt_song_name, item.contentName)
            .setText(R.id.txt_time, item.duration?.let { AdapterFormatUtil.formatDurationStr(it) })
            .setTextColorRes(R.id.txt_song_name, AdapterFormatUtil.formatTextColor(item.contentId))
            .setVisible(R.id.img_play_num, playing)
            .setVisible(R.id.txt_num, !playing)
        if (playing) {
            Glide.with(context).asGif().load(R.drawable.ic_play)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getView<ImageView>(R.id.img_play_num))
        }
        holder.itemView.setOnClickListener(PlayListBookClickListener(holder, this, holder, item))
    }
}
