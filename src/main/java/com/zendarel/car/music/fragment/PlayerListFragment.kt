/*
 * Shows the play queue of PlayMusicClient in a vertical RecyclerView and highlights the row whose
 * contentId matches the track reported by PlayerProxy. initServerData points mData at the client's
 * playingMusic list, adds those items to the adapter and scrolls to the current track. The onEvent
 * methods change no data and only rebind every row, so setPlayStatus recomputes the highlight from
 * the live playing state. Deleting a row moves playback on first if that row is playing, then
 * removes the item from the client and from mData. Tapping a row shows a loading dialog and asks
 * the client to play the queue from that item.
 */
package com.zendarel.car.music.fragment

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonFragment
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.dialog.LoadDialog
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.PlayMusicClient

class PlayerListFragment : CommonFragment() {

    /**
     * The adapter is built from whatever list mData holds when the adapter is first used;
     * initServerData later reassigns mData, and the delete handler sets adapter.data back to
     * mData.
     */
    var mData: MutableList<ContentSection> = mutableListOf()
    val adapter: PlayListAdapter by lazy {
        PlayListAdapter(R.layout.item_player_list,mData)
    }

    var contentSection: ContentSection? = null
    private var musicType: Int = 1

    companion object {
        fun newInstance(): PlayerListFragment {
            return PlayerListFragment()
        }
    }

    /**
     * Each handler redraws all rows so the playing icon, colors and background follow the new
     * state.
     */
    fun onEventPlaying() {
        println("===>onEventPlaying call...")
        adapter.notifyDataSetChanged()
    }

    fun onEventPlayPause() {
        println("===>onEventPlayPause call...")
        adapter.notifyDataSetChanged()
    }

    fun onEventChange() {
        println("===>onEventPlayPause call...")
        adapter.notifyDataSetChanged()
    }

    fun onEventThemeUpdate() {
        adapter.notifyDataSetChanged()
    }


    override fun initLocalData() {

    }

    override fun findView() {

    }

    override fun getLayoutID(): Int = R.layout.fragment_player_list
    override fun initEvent() {
    }

    override fun initView() {
        // view!! throws if the fragment has no view yet, so this must run after the layout is
        // inflated.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    override fun initServerData() {
        mData = PlayMusicClient.getInstance().playingMusic
        adapter.addData(mData)
        if (mData.size > 0) {
            val size = mData.size
            // The loop does not stop at a match, so if a contentId occurs twice, for example at
            // indices 2 and 5, the list ends scrolled to index 5.
            for (i in 0..<size) {
                if (PlayerProxy.getCurMusicInfo().contentId.equals(mData[i].contentId)) {
                    view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(i)
                }
            }
        }
    }


    override fun onViewClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        Log.e("onResume---", "22222")
    }

    inner class PlayListAdapter(layoutResId: Int, data: MutableList<ContentSection>?) :
        BaseQuickAdapter<ContentSection, BaseViewHolder>(layoutResId, data) {

        // The adapter's data setter is internal to the library module
        @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        override fun convert(holder: BaseViewHolder, item: ContentSection) {
            val num: TextView = holder.getView(R.id.txt_num)
            val playNum: ImageView = holder.getView(R.id.img_play_num)
            val cover: ImageView = holder.getView(R.id.img_cover)
            val name: TextView = holder.getView(R.id.txt_song_name)
            val delete: ImageView = holder.getView(R.id.img_delete)

            // Rows are numbered from one, so layoutPosition 0 shows "1".
            num.text = (holder.layoutPosition + 1).toString()
            setPlayStatus(holder.itemView, num, playNum, name, item)
            Glide.with(context)
                .load(item.pic)
                .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(cover)
            name.text = item.contentName
            delete.setOnClickListener {
                val musicId = item.getContentId()
                // playPos is checked to be non-negative before it indexes playingMusic; when the
                // deleted item is the one at playPos, nextSong(false) runs while that item is
                // still in the queue, before removeMusic takes it out.
                if (PlayMusicClient.getInstance().playPos >= 0 && musicId == PlayMusicClient.getInstance().playingMusic[PlayMusicClient.getInstance().playPos].getContentId()) {
                    PlayerProxy.nextSong(false)
                }
                PlayMusicClient.getInstance().removeMusic(item)
                mData.remove(item)
                // Rebinding to mData and refreshing every row renumbers the remaining items and
                // recomputes the highlight.
                this@PlayerListFragment.adapter.data = mData
                notifyDataSetChanged()
            }
            holder.itemView.setOnClickListener {
                LoadDialog.showDialog(this@PlayerListFragment.context)
                // layoutPosition is read when the click happens, so it gives the row's position
                // after any earlier deletions.
                PlayMusicClient.getInstance().play(PlayMusicClient.getInstance().playingMusic, item, holder.layoutPosition)
            }
        }

        /**
         * Styles a row from two inputs: whether the client is playing and whether this item's
         * contentId matches the current track. When it is playing and matching, the row gets the
         * highlight text color, the ic_play GIF replaces the number, and the background depends on
         * orientation. When it is paused and matching, the row gets the same color and background
         * but keeps its number. When the item does not match, or there is no current track, the
         * row gets the skinned item_title color, shows its number and loses its background.
         */
        private fun setPlayStatus(itemView: View, num: TextView, imageView: ImageView, name: TextView, content: ContentSection) {
            val play = PlayMusicClient.getInstance().isPlaying()
            val musicInfoBean = PlayerProxy.getCurMusicInfo()
            val portraitHighlightRes = R.drawable.bg_item_select_music_cor_4
            if (ObjectUtils.isNotEmpty(musicInfoBean)) {
                if (play) {
                    if (musicInfoBean.contentId == content.contentId) {
                        name.setTextColor(mContext.resources.getColor(R.color.sound_quality_text))
                        Glide.with(mContext).asGif().load(R.drawable.ic_play)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView)
                        num.visibility = View.INVISIBLE
                        imageView.visibility = View.VISIBLE
                        // Portrait and landscape use different highlight drawables, and the
                        // orientation is checked again at each bind.
                        if (ScreenUtils.isPortrait()) {
                            itemView.setBackgroundResource(portraitHighlightRes)
                        } else {
                            itemView.setBackgroundResource(R.drawable.bg_item_select_music_cor_6)
                        }

                    } else {
                        // This color goes through SkinUtil, so a rebind after onEventThemeUpdate
                        // picks up the new theme.
                        name.setTextColor(
                            mContext.resources.getColor(
                                SkinUtil.getColorRes(
                                    R.color.item_title
                                )
                            )
                        )
                        num.visibility = View.VISIBLE
                        imageView.visibility = View.INVISIBLE
                        // Rows are recycled, so any highlight left over from an earlier bind must
                        // be cleared here.
                        itemView.setBackgroundResource(0)
                    }
                } else {
                    if (musicInfoBean.contentId == content.contentId) {
                        name.setTextColor(mContext.resources.getColor(R.color.sound_quality_text))
                        if (ScreenUtils.isPortrait()) {
                            itemView.setBackgroundResource(portraitHighlightRes)
                        } else {
                            itemView.setBackgroundResource(R.drawable.bg_item_select_music_cor_6)
                        }
                    } else {
                        name.setTextColor(
                            mContext.resources.getColor(
                                SkinUtil.getColorRes(
                                    R.color.item_title
                                )
                            )
                        )
                        itemView.setBackgroundResource(0)
                    }
                    // While paused, every row shows its number and hides the GIF, current or not.
                    num.visibility = View.VISIBLE
                    imageView.visibility = View.INVISIBLE
                }
            } else {
                // Without current-track info, no row is highlighted, so the text color, visibility
                // and background are reset.
                name.setTextColor(mContext.resources.getColor(SkinUtil.getColorRes(R.color.item_title)))
                num.visibility = View.VISIBLE
                imageView.visibility = View.INVISIBLE
                itemView.setBackgroundResource(0)
            }
        }

    }
}
