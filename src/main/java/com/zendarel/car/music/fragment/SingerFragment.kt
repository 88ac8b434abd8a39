/*
 * Shows a paged list of singers for one category and gender, fetched by getSingers in pages of
 * PAGE_SIZE and drawn as round avatars with names. initView binds the adapter and scroll listener.
 * initServerData requests the page at SKIP, appends the results to mData and advances SKIP. The
 * scroll listener calls initServerData again when scrolling stops near the end, and isLoading
 * blocks overlapping requests. onEvent switches gender and reloads from the start, and
 * onDestroyView clears the paging state.
 */
package com.zendarel.car.music.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.activity.SingerActivity
import com.zendarel.car.music.activity.SingerDetailActivity
import com.zendarel.car.music.base.base.CommonFragment
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.GetErroMsgUtitl
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.dialog.LoadDialog
import com.rich.homeplatformlibrary.bean.SingerInfo
import com.rich.homeplatformlibrary.bean.SingerInfoResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import jp.wasabeef.glide.transformations.CropCircleTransformation

class SingerFragment : CommonFragment() {

    /**
     * Backing list shared with singerAdapter by reference, so appending here and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private var mData: MutableList<Any> = ArrayList()
    /**
     * Offset of the next page; it grows by PAGE_SIZE only when a page returns rows, e.g. 0, then
     * 50, then 100.
     */
    private var SKIP = 0
    private val singerAdapter by lazy { SingerAdapter(R.layout.item_singer, mData) }
    private lateinit var rvLayoutManager: LinearLayoutManager
    // 每页条数
    private var PAGE_SIZE = 50
    /**
     * Used only for logging and saved state; the request reads its category from arguments
     * instead.
     */
    private var tempTitle = ""
    /**
     * Set before each request and cleared in onFinish, so the scroll listener cannot start a
     * second request while one is pending.
     */
    private var isLoading = false

    companion object {
        fun newInstance(title: String): Fragment {
            val fragment = SingerFragment()
            // This field is not kept across recreation, so onCreate restores it from saved state,
            // while arguments survive on their own.
            fragment.tempTitle = title
            val args = Bundle()
            args.putString("category", title)
            fragment.arguments = args
            return fragment
        }

        /**
         * Companion field, so a change made through onEvent in one instance applies to every
         * instance of this fragment.
         */
        @JvmField
        var mGender = 1
    }

    /**
     * Resets the offset and the list before loading, so the new gender's results replace the old
     * rows rather than append to them.
     */
    public fun onEvent(msg: Int) {
        mGender = msg
        SKIP = 0
        mData.clear()
        System.out.println("===>initServerData call...222")
        initServerData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only after recreation; getString is force-unwrapped, relying on onSaveInstanceState
        // having written "category".
        if (savedInstanceState != null) {
            tempTitle = savedInstanceState.getString("category")!!
            mGender = savedInstanceState.getInt("gender")
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_singer
    }

    override fun initEvent() {
    }

    override fun initLocalData() {
    }

    override fun findView() {
    }

    /**
     * The retry view that onFailed wires up routes here to request the same page again.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.erro_layout -> initServerData()
        }
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.rv_singer).adapter = singerAdapter
        singerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!ClickUtil.isFastClick()) {
                // Guards the cast below; each row is a SingerInfo because only those are added to
                // mData.
                if (adapter.data.size > 0) {
                    val temp = adapter.data[position] as SingerInfo
                    context?.run {
                        SingerDetailActivity.startActivity(this, temp.singerId, temp.singerName, temp.resume, temp.picUrl)
                    }
                }
            }
        }
        rvLayoutManager = view!!.findViewById<RecyclerView>(R.id.rv_singer).layoutManager as LinearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.rv_singer).addOnScrollListener(scrollListener)
    }

    override fun initServerData() {
        System.out.println("===>initServerData call...")
        val category = arguments?.getString("category")
        isLoading = true
        MiguHomeHttpClientManager.getSingers(mGender, category, SKIP, PAGE_SIZE, object : ResultCallback<SingerInfoResult>() {
            override fun onStart() {
                LoadDialog.showDialog(context)
            }

            override fun onFinish() {
                isLoading = false
                LoadDialog.checkDialog()
            }

            override fun onSuccess(resultInfo: SingerInfoResult?) {
                // The callback can arrive after the view is gone, and without this check the
                // findViewById calls below would throw.
                if (view == null) return
                //隐藏异常页面
                view!!.findViewById<View>(R.id.layout_erro).visibility = View.GONE
                System.out.println("===>singerInfoResult " + tempTitle + " gender = " + mGender + " skip = " + SKIP
                        + " category = " + category + "：" + GsonUtils.toJson(resultInfo))
                if (resultInfo != null && resultInfo.data != null) {
                    if (resultInfo.data.size > 0) {
                        mData.addAll(resultInfo.data)
                        singerAdapter.notifyDataSetChanged()
                        // If 50 rows come back at SKIP 0, the next request asks for offset 50. An
                        // empty page leaves SKIP unchanged, so a later scroll repeats the same
                        // offset.
                        SKIP += PAGE_SIZE
                    } else {
                        singerAdapter.notifyDataSetChanged()
                    }
                }
                // The empty view appears only when no page has produced any rows, not when a later
                // page comes back empty.
                view!!.findViewById<View>(R.id.layout_nodata)?.visibility = if (mData.size <= 0) View.VISIBLE else View.GONE
            }

            override fun onFailed(code: String?, msg: String?) {
                if (view == null) return
                //显示异常页面
                view!!.findViewById<View>(R.id.layout_erro).visibility = View.VISIBLE
                // The click listener is registered on each failure, and onViewClick maps this id
                // to a reload.
                view!!.findViewById<TextView>(R.id.erro_layout).setOnClickListener(this@SingerFragment)
                view!!.findViewById<View>(R.id.layout_nodata).visibility = View.GONE
                // Code "70000" gets a fixed message; any other code is turned into text by
                // GetErroMsgUtitl.getMsg.
                if ("70000" == code) {
                    ToastUtil.showToast(context, "网络开小差了")
                } else {
                    ToastUtil.showToast(context, GetErroMsgUtitl.getMsg(code))
                }
            }
        })
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (rvLayoutManager != null) {
                when (newState) {
                    // Image loading is paused while the user drags and resumed when the list
                    // settles. The host is told the scroll state only when it is a SingerActivity.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        (activity as? SingerActivity)?.syncRvScrollingState(false)
                        context?.run {
                            Glide.with(this).resumeRequests()
                        }

                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        (activity as? SingerActivity)?.syncRvScrollingState(true)
                        context?.run {
                            Glide.with(this).pauseRequests()
                        }

                    }
                }
                val lastVisibleItem = rvLayoutManager.findLastVisibleItemPosition()
                val totalItemCount = rvLayoutManager.itemCount
                // 停止滚动且接近底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && totalItemCount >= PAGE_SIZE) {
                    // With 50 items at positions 0 to 49, a load starts once position 46 or later
                    // is visible. A list shorter than PAGE_SIZE never pages, because its first
                    // page already came back short.
                    if (lastVisibleItem >= totalItemCount - 4 && !isLoading) {
                        System.out.println("===>initServerData call...444")
                        initServerData()
                    }
                }
            }
        }
    }

    /**
     * Inner class, so it can reach the fragment. Items are typed Any, and only SingerInfo rows are
     * drawn.
     */
    private inner class SingerAdapter(layoutResId: Int, data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            when (item) {
                is SingerInfo -> {
                    Glide.with(helper.itemView.context).load(item.picUrl)
                            .apply(RequestOptions.bitmapTransform(CropCircleTransformation()))
                            .placeholder(SkinUtil.getDrawableRes(R.mipmap.ic_default_singer))
                            .error(SkinUtil.getDrawableRes(R.mipmap.ic_default_singer))
                            .into(helper.getView(R.id.iv_singer) as ImageView)
                    helper.setText(R.id.tv_singer, item.singerName)
                }
            }
        }
    }

    /**
     * Writes the title and gender that onCreate reads back, plus the current offset.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        System.out.println("===>onSaveInstanceState call..." + tempTitle)
        outState.putString("category", tempTitle)
        outState.putInt("gender", mGender)
        outState.putInt("skip", SKIP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        System.out.println("===>onDestroyView call..." + tempTitle)
        reset()
    }

    /**
     * Called from onDestroyView, so a new view starts at offset 0 with an empty list. Removing the
     * listener stops the old RecyclerView from triggering loads.
     */
    private fun reset() {
        SKIP = 0
        mData.clear()
        view!!.findViewById<RecyclerView>(R.id.rv_singer).removeOnScrollListener(scrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        System.out.println("===>onDestroy call..." + tempTitle)
    }

    override fun useBusUtils(): Boolean {
        return true
    }

}
