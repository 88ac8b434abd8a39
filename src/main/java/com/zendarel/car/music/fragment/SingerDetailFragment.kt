/*
 * Shows a singer's songs in a paged list and starts playback when a row is tapped. initView
 * attaches a lazily built adapter backed by mData and installs a scroll listener. initServerData
 * fetches one page by SKIP and PAGE_SIZE, appends it to mData and advances SKIP. The listener
 * calls initServerData again near the end of the list while isLoading is false. The public onEvent
 * methods redraw rows so play markers and colours follow the player, and onEventPlayAll plays from
 * the first song. A successful response casts requireActivity() to SingerDetailActivity, so that
 * activity must host this fragment.
 */
package com.zendarel.car.music.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.activity.SingerDetailActivity
import com.zendarel.car.music.base.base.CommonFragment
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.util.AdapterFormatUtil
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.ListClickUtil
import com.zendarel.car.music.base.util.PlayUtil
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.view.CenterLayoutManager
import com.rich.homeplatformlibrary.bean.Content
import com.rich.homeplatformlibrary.bean.SingerDataResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback

class SingerDetailFragment : CommonFragment() {
    override fun getLayoutID(): Int {
        return R.layout.fragment_singer_detail
    }

    override fun findView() {
    }

    override fun initEvent() {
    }

    override fun initView() {
        // Reading songAdapter here first builds it over mData, so songs appended to mData later
        // appear after notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = songAdapter
        // The cast throws ClassCastException unless the layout gives this RecyclerView a
        // CenterLayoutManager.
        rvLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.rv).layoutManager as CenterLayoutManager
        // Taps that come too fast are dropped. Otherwise the list scrolls to the tapped row and
        // the whole list plays from that position.
        songAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            smoothScroll(position, true)
            playAll(position)
        }
        requireView().findViewById<RecyclerView>(R.id.rv).addOnScrollListener(scrollListener)
    }

    /**
     * A fresh RecyclerView.State is passed with each call. needRefresh redraws every row so the
     * playing indicator and highlight move to the new song.
     */
    private fun smoothScroll(position: Int, needRefresh: Boolean = false) {
        rvLayoutManager?.smoothScrollToPosition(
            requireView().findViewById<RecyclerView>(R.id.rv),
            RecyclerView.State(),
            position
        )
        if (needRefresh) {
            songAdapter.notifyDataSetChanged()
        }
    }

    private fun playAll(position: Int) {
        // The empty check means onEventPlayAll's position 0 is never read from an empty list. Any
        // other position must lie inside data.
        if (songAdapter.data.isNullOrEmpty()) {
            return
        }
        // ListClickUtil decides whether this song may be played. If it refuses, nothing plays and
        // the list does not scroll.
        if (ListClickUtil.isCanClick(mContext, songAdapter.data[position])) {
            PlayUtil.playAll(context, songAdapter.data, position)
            smoothScroll(position, true)
        }
    }


    override fun initServerData() {
        println("===>initServerData call...")
        // isLoading stays true until onFinish, which keeps the scroll listener from starting a
        // second request for the same page.
        isLoading = true
        MiguHomeHttpClientManager.getSingersDetail(
            arguments?.getString("singerId"),
            SKIP,
            PAGE_SIZE,
            object : ResultCallback<SingerDataResult?>() {
                override fun onStart() {
                    LoadDialog.showDialog(context)
                }

                override fun onSuccess(singerDataResult: SingerDataResult?) {
                    println("===>singerDataResult：" + GsonUtils.toJson(singerDataResult))
                    // The response can arrive after the fragment has left its activity, and
                    // requireView or requireActivity would then throw.
                    if (!isAdded || view == null) return
                    //作家信息 更新 界面
                    (requireActivity() as SingerDetailActivity).isGetByNet = true
                    // The singer is copied to the activity only when the songs list is non-null,
                    // even if that list is empty.
                    if (singerDataResult?.data?.songs != null) {
                        (requireActivity() as SingerDetailActivity).singer = singerDataResult.data.singer
                    }
                    if (singerDataResult?.data?.songs != null && singerDataResult.data.songs.size > 0) {
                        // Example: with SKIP 0 the first 50 songs are added and SKIP becomes 50,
                        // so the next request starts at 50. SKIP advances only for a non-empty
                        // page, so an empty or failed page is asked for again at the same offset.
                        mData.addAll(singerDataResult.data.songs)
                        songAdapter.notifyDataSetChanged()
                        //已经在播放音乐
                        if (SKIP == 0 && PlayerProxy.getCurMusicInfo() != null) {
                            for (i in mData.indices) {
                                if (mData[i].contentId == PlayerProxy.getCurMusicInfo().contentId) {
                                    requireView().findViewById<RecyclerView?>(R.id.rv)?.scrollToPosition(i)
                                }
                            }
                        }
                        SKIP += PAGE_SIZE
                    }
                    // The empty view depends on all loaded songs, not on this page alone.
                    requireView().findViewById<View?>(R.id.empty_layout)?.visibility =
                        if (mData.size > 0) View.GONE else View.VISIBLE
                }

                override fun onFailed(code: String?, message: String?) {
                    println("===>onFailed：$code $message")
                    if (!isAdded || view == null) return
                    // A failure shows the empty view even when earlier pages are already listed.
                    requireView().findViewById<View?>(R.id.empty_layout)?.visibility = View.VISIBLE
                }

                override fun onFinish() {
                    // isLoading is cleared on success and on failure alike, so paging can be
                    // retried.
                    isLoading = false
                    LoadDialog.checkDialog()
                }
            })
    }

    override fun initLocalData() {
    }

    override fun onViewClick(v: View) {
    }

    override fun useBusUtils(): Boolean {
        return true
    }

    /**
     * Redraws so each row's icon and colours match what AdapterFormatUtil reports for the current
     * playback.
     */
    fun onEventPlaying() {
        println("===>onEventPlaying call...")
        songAdapter.notifyDataSetChanged()
    }

    fun onEventPlayPause() {
        println("===>onEventPlayPause call...")
        songAdapter.notifyDataSetChanged()
    }

    fun onEventPlayAll() {
        println("===>onEventPlayAll call...")
        playAll(0)
    }

    fun onEventChange() {
        println("===>onEventChange call...")
        songAdapter.notifyDataSetChanged()
    }

    private var rvLayoutManager: CenterLayoutManager? = null
    /**
     * Binds one Content per row. Row styling is driven by contentId through AdapterFormatUtil.
     */
    private inner class SongAdapter(layoutResId: Int, data: MutableList<Content>)
        : BaseQuickAdapter<Content, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Content) {
            Glide.with(helper.itemView.context)
                .asGif()
                .load(R.drawable.ic_play)
                .into(helper.getView<ImageView>(R.id.iv_playing))
            // layoutPosition is zero-based, so the first row shows "1".
            val position = helper.layoutPosition + 1

            // A songBizType of 2 shows the iv_vip badge. Any other value hides it.
            helper.getView<View>(R.id.iv_vip).visibility =
                if (item.songBizType == 2) View.VISIBLE else View.GONE

            helper.setBackgroundResource(
                R.id.root_view,
                AdapterFormatUtil.getItemBg(item.contentId)
            )
                .setText(R.id.tv_num, position.toString())
                .setText(R.id.tv_title, (item.contentName))

            // A missing content, songExtend or singer list leaves an empty name list instead of
            // null.
            val singerNameList = (item.content?.songExtend?.singer?.map {
                it.name
            } ?: mutableListOf<String>()) as MutableList<String>

            helper.setText(R.id.tv_author, AdapterFormatUtil.formatAuthor(singerNameList))
                .setVisible(R.id.iv_playing, AdapterFormatUtil.getIvPlayingVisible(item.contentId))
                .setVisible(
                    R.id.tv_num,
                    !AdapterFormatUtil.getIvPlayingVisible(item.contentId)
                )
                .setTextColorRes(
                    R.id.tv_title,
                    AdapterFormatUtil.formatTextColor(item.contentId)
                )
                .setTextColorRes(
                    R.id.tv_author,
                    AdapterFormatUtil.formatAuthorTextColor(item.contentId)
                )
        }
    }

    /**
     * SKIP is the offset of the next page to request. It grows by PAGE_SIZE after each non-empty
     * page.
     */
    private var SKIP = 0
    private var PAGE_SIZE = 50
    private var isLoading = false
    private var mData: MutableList<Content> = ArrayList()
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            rvLayoutManager?.let{
                val lastItemPosition: Int = it.findLastVisibleItemPosition()
                val itemCount: Int = it.itemCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A total below PAGE_SIZE means even the first page was short, so no further
                    // page is requested.
                    if(itemCount >= PAGE_SIZE){
                        //最后一个可见的位置接近末尾时加载下一页
                        if (lastItemPosition >= itemCount - 1 - 3 && !isLoading) {
                            println("===>initServerData call...666")
                            initServerData()
                        }
                    }
                }
            }
        }
    }
    private val songAdapter by lazy { SongAdapter(R.layout.item_singer_detail, mData) }

    private var tempTitle = ""


    fun onEventThemeUpdate() {
        songAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The title is stored on the instance, and the singer id goes into the arguments that
         * initServerData reads.
         */
        fun newInstance(title: String, singerId: String?): Fragment {
            val fragment = SingerDetailFragment()
            fragment.tempTitle = title
            val bundle = Bundle()
            bundle.putString("singerId", singerId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
