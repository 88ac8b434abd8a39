/*
 * Lists the contents of one column as book rows and opens a detail screen for the tapped one.
 * newInstance puts the column's columnId into the arguments, and initServerData reads it back,
 * clears mData and queries that column's resources. The load dialog opens in onStart and is
 * checked again in onFinish. On success the returned contents are appended to mData, the same list
 * the lazily built adapter holds, and the adapter is refreshed. The empty layout shows whenever
 * mData is still empty or the request fails, and each row draws a blurred cover behind a plain
 * cover, both from the first picture.
 */
package com.zendarel.car.music.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.activity.BookDetailActivity
import com.zendarel.car.music.base.base.CommonFragment
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.AdapterFormatUtil
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.dialog.LoadDialog
import com.rich.homeplatformlibrary.bean.Column
import com.rich.homeplatformlibrary.bean.Content
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 *  description : 书籍区详情
 */
class BookFragment : CommonFragment() {

    /**
     * Shared by reference with bookAdapter, so adding to this list and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private var mData = mutableListOf<Any>()

    companion object {
        fun newInstance(column: Column): Fragment {
            val bookFragment = BookFragment()
            val bundle = Bundle()
            // Only the id is carried over; initServerData reads it back with getInt from these
            // arguments.
            bundle.putInt("columnId", column.columnId)
            bookFragment.arguments = bundle
            return bookFragment
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_book

    override fun findView() {

    }

    override fun initView() {
        // view!! throws unless the layout has already been inflated when this runs.
        val rvBook = view!!.findViewById<RecyclerView>(R.id.rv_book)
        // This is the first read of bookAdapter, so the lazy delegate builds it here over mData.
        rvBook.adapter = bookAdapter
        // Each row holds a Content. The first picture and the first author are passed on; a
        // missing picture or author is passed as an empty string.
        bookAdapter.setOnItemClickListener { adapter, view, position ->
            //防止多次点击
            if (ClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            // An empty list skips navigation; a tapped position is then looked up directly in the
            // adapter's data.
            if (adapter.data.size > 0) {
                // The cast expects every row to be a Content, the only type convert binds.
                val content = adapter.data[position] as Content
                val author = content.content?.bookExtend?.author?.firstOrNull() ?: ""
                // context?.run skips navigation when the fragment has no context, for example
                // after it is detached.
                context?.run {
                    BookDetailActivity.startActivity(
                        this,
                        content.contentId,
                        content.contentName,
                        content.pic?.firstOrNull() ?: "",
                        author
                    )
                }
            }
        }
    }

    /**
     * Built on first access, which happens in initView, and then kept for the fragment's lifetime;
     * it wraps mData rather than a copy of it.
     */
    private val bookAdapter by lazy {
        BookAdapter(R.layout.item_book, mData)
    }

    override fun initEvent() {

    }

    override fun initServerData() {
        // Clearing first means a repeated call replaces the rows instead of appending to the
        // previous result.
        mData.clear()
        // arguments!! throws if the fragment was not created through newInstance, which is the
        // only place that sets columnId.
        val columnId = arguments!!.getInt("columnId")
        MiguHomeHttpClientManager.contentColumnResourceQuery(
            columnId,
            object : ResultCallback<ColumnResourceDataResult?>() {
                override fun onStart() {
                    LoadDialog.showDialog(context)
                }

                override fun onSuccess(columnResourceDataResult: ColumnResourceDataResult?) {
                    println("===>columnResourceDataResult content columnId = $columnId：${GsonUtils.toJson(columnResourceDataResult)}")
                    // A null anywhere along this chain leaves mData as cleared above, so the empty
                    // layout below becomes visible.
                    if (columnResourceDataResult?.data?.columnContent?.contentList != null) {
                        mData.addAll(columnResourceDataResult.data!!.columnContent.contentList)
                        bookAdapter.notifyDataSetChanged()
                    }
                    // Example: 12 contents returned gives GONE; a null contentList leaves size 0
                    // and gives VISIBLE. view? skips this if the view is gone.
                    view?.findViewById<View>(R.id.empty_layout)?.visibility = if (mData.size > 0) View.GONE else View.VISIBLE
                }

                override fun onFailed(code: String, msg: String) {
                    println("===>onFailed $code $msg")
                    // A failure always shows the empty layout, whatever mData held before the
                    // request.
                    view?.findViewById<View>(R.id.empty_layout)?.visibility = View.VISIBLE
                }

                override fun onFinish() {
                    // Pairs with the showDialog call in onStart.
                    LoadDialog.checkDialog()
                }
            })
    }

    override fun initLocalData() {
    }

    override fun onViewClick(v: View) {
    }

    private inner class BookAdapter(layoutResId: Int, data: MutableList<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            // Items that are not Content are left unbound.
            if (item is Content) {
                val content = item
                holder.setText(R.id.tv_title, content.contentName)
                holder.setText(R.id.tv_author, AdapterFormatUtil.formatAuthor(content.content?.bookExtend?.author))
                val ivBg = holder.getView<ImageView>(R.id.iv_cover_bg)
                val ivFrame = holder.getView<ImageView>(R.id.iv_cover)

                // Background copy of the first picture, blurred with BlurTransformation(25, 8);
                // placeholder and error both use icon_cover, so a missing or failed picture leaves
                // that icon showing.
                Glide.with(context)
                    .load(content.pic?.firstOrNull())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BlurTransformation(
                                25, 8
                            )
                        )
                    )
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(ivBg)

                // Foreground copy of the same URL without the blur, drawn into iv_cover with the
                // same icon_cover fallbacks.
                Glide.with(context)
                    .load(content.pic?.firstOrNull())
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(ivFrame)

            }
        }
    }

}
