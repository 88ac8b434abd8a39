/*
 * Shows one tag's song lists as a paged scrolling list and opens a list's detail screen when a row
 * is tapped. newInstance puts the tag id into the arguments, and initServerData reads it back to
 * request one page starting at SKIP. Each page is appended to mData, the same list the adapter
 * shows, and SKIP then moves forward. The scroll listener calls initServerData again when
 * scrolling stops near the end, and isLoading blocks overlapping requests. onDestroyView resets
 * the offset and the list, so a new view starts again from the first page.
 */
package com.zendarel.car.music.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.activity.SongListDetailActivity
import com.zendarel.car.music.base.base.CommonFragment
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.databinding.FragmentSheetBinding
import com.zendarel.car.music.dialog.LoadDialog
import com.rich.homeplatformlibrary.bean.SongList
import com.rich.homeplatformlibrary.bean.Tag
import com.rich.homeplatformlibrary.bean.TagDataResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import jp.wasabeef.glide.transformations.BlurTransformation

class SheetFragment : CommonFragment() {

    /**
     * Set only by newInstance and used only in log output.
     */
    private var tempTitle: String = ""
    // Views of fragment_sheet, bound to this fragment's current view.
    private val binding: FragmentSheetBinding
        get() = FragmentSheetBinding.bind(requireView())
    override fun getLayoutID(): Int {
        return R.layout.fragment_sheet
    }

    override fun useBusUtils(): Boolean {
        return true
    }

    override fun initLocalData() {
    }

    override fun initEvent() {
    }

    override fun onResume() {
        super.onResume()
        println("===>onResume call...$tempTitle")
    }

    override fun findView() {
    }

    companion object {
        fun newInstance(title: String, tag: Tag): Fragment {
            val fragment = SheetFragment()
            fragment.tempTitle = title
            val bundle = Bundle()
            // The key must match the one initServerData reads, or the non-null assertion there
            // throws.
            bundle.putInt("tagId", tag.tagId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var rvLayoutManager: LinearLayoutManager
    override fun initView() {
        binding.rvSheet.adapter = sheetAdapter
        sheetAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores a tap that follows the previous one too quickly, so one list is not
                // opened twice.
                if (ClickUtil.isFastClick()) {
                    return
                }
                // The adapter's data is mData, which holds only items taken from songlistList, so
                // the cast matches what was loaded.
                val songList = adapter.data[position] as SongList
                context?.let {
                    val imgUrl = songList.pic
                    val songlistId = songList.songlistId
                    val songlistName = songList.songlistName
                    // Hands over the tapped row's cover view together with the picture url.
                    SongListDetailActivity.startActivity(
                        it,
                        songlistId,
                        songlistName,
                        view.findViewById(R.id.iv_cover),
                        imgUrl
                    )
                }
            }
        })
        // The layout must give the RecyclerView a LinearLayoutManager, or this cast throws.
        rvLayoutManager = binding.rvSheet.layoutManager as LinearLayoutManager
        binding.rvSheet.addOnScrollListener(scrollListener)
    }

    // Loads the next page once scrolling stops close to the end of the list
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            rvLayoutManager?.let {
                val lastVisibleItem = it.findLastVisibleItemPosition()
                val totalItemCount = it.itemCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Paging starts only once at least one full page is listed, so a tag whose
                    // first reply fills less than a page never asks for more.
                    if (totalItemCount >= PAGE_SIZE) {
                        // With PAGE_SIZE 50 and 50 items listed, the next page loads when the last
                        // visible position is 46 or more.
                        if (lastVisibleItem >= totalItemCount - 4 && !isLoading) {
                            println("===>initServerData call...555")
                            initServerData()
                        }
                    }
                }
            }
        }
    }

    override fun initServerData() {
        println("===>initServerData call...$tempTitle")
        // Throws if the fragment was created without the arguments from newInstance.
        val tagId = arguments?.getInt("tagId")!!
        println("===>请求参数：$SKIP $PAGE_SIZE")
        // Set before the request starts so the scroll listener cannot start a second one; only
        // onFinish clears it.
        isLoading = true
        MiguHomeHttpClientManager.contentTagContentQuery(
            1,
            tagId,
            SKIP,
            PAGE_SIZE,
            object : ResultCallback<TagDataResult>() {
                override fun onStart() {
                    LoadDialog.showDialog(context)
                }

                override fun onSuccess(tagDataResult: TagDataResult?) {
                    val json = GsonUtils.toJson(tagDataResult)
                    println("===>tagDataResult $tempTitle tagId = $tagId count = ${tagDataResult?.data?.songlistList?.size}:$json")
                    tagDataResult?.data?.songlistList?.let {
                        // An empty page leaves SKIP where it was, so the next near-end scroll asks
                        // for the same offset again.
                        if (it.size > 0) {
                            mData.addAll(it)
                            // SKIP grows by a full PAGE_SIZE whatever the count returned, e.g.
                            // from 0 to 50 even after a page of 30.
                            SKIP += PAGE_SIZE
                        }
                        sheetAdapter.notifyDataSetChanged()
                    }
                    // The empty layout shows only when nothing has been loaded across all pages.
                    view?.findViewById<View>(R.id.empty_layout)?.let {
                        it.visibility = if (mData.size > 0) View.GONE else View.VISIBLE
                    }

                }

                override fun onFailed(errorCode: String?, errorMsg: String?) {
                    println("===>onFailed $tempTitle $errorCode $errorMsg")
                    view?.findViewById<View>(R.id.empty_layout)?.let {
                        it.visibility = View.VISIBLE
                    }
                }

                // If this callback is not delivered, isLoading stays true and no further page is
                // requested.
                override fun onFinish() {
                    isLoading = false
                    LoadDialog.checkDialog()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        println("===>onDestroyView call...$tempTitle")
        reset()
    }

    /**
     * The fragment object and its fields outlive the view, so the offset and list are cleared
     * here, and the listener is removed from the old RecyclerView.
     */
    private fun reset() {
        SKIP = 0
        mData.clear()
        binding.rvSheet.removeOnScrollListener(scrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        println("===>onDestroy call...$tempTitle")
    }

    fun onEvent() {
    }

    override fun onViewClick(v: View) {
    }

    private var PAGE_SIZE = 50
    private var isLoading = false
    private var SKIP = 0

    /**
     * This is the same list object the adapter displays, so any change here must be followed by a
     * notify call.
     */
    private var mData: MutableList<Any> = mutableListOf()

    /**
     * Lazy, so one adapter is created for each fragment instance and reused by each new view.
     */
    private val sheetAdapter: SheetAdapter by lazy {
        SheetAdapter(R.layout.item_song_sheet, mData)
    }

    private inner class SheetAdapter(layoutResId: Int, data: MutableList<Any>?) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        /**
         * Items that are not a SongList are left unbound.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {
            if (item is SongList) {
                helper.setText(R.id.tv_title, item.songlistName)
                val ivCoverBlur = helper.getView<ImageView>(R.id.iv_cover_bg)
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                // Loads a blurred copy of the cover into the background view, and uses the skinned
                // default cover while loading and on error.
                Glide.with(context).load(item.pic)
                    .apply(
                        RequestOptions.bitmapTransform(
                            BlurTransformation(
                                25,
                                8
                            )
                        )
                    )
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(ivCoverBlur)
                // The sharp cover has an error fallback but no placeholder.
                Glide.with(context).load(item.pic)
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(ivCover)
            }
        }
    }
}
