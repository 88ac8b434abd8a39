/*
 * Click handler for a playlist row that starts playback of the section at the row's position while
 * a loading dialog shows.
 */
package com.zendarel.car.music.adapter

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.dialog.LoadDialog
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.PlayMusicClient

internal class PlayListBookClickListener(
    private val holder: BaseViewHolder,
    private val adapter: PlayListBookAdapter,
    private val holderInlined: BaseViewHolder,
    private val section: ContentSection
) : View.OnClickListener {

    override fun onClick(view: View) {
        LoadDialog.showDialog(adapter.context)
        // layoutPosition is read at click time, so it reflects the row's current place;
        // notifyDataSetChanged then redraws every row.
        PlayMusicClient.getInstance()
            .play(PlayMusicClient.getInstance().playingMusic, section, holder.layoutPosition)
        adapter.notifyDataSetChanged()
    }

}
