/*
 * Shows a list in a RecyclerView. newInstance keeps the given title in a field and attaches an
 * empty Bundle. initView binds an adapter over the eight integers in mData to rv_album, and
 * convert binds nothing, so each item_album row stays as inflated.
 */
package com.zendarel.car.music.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonFragment

/**
 *  description : 专辑区详情
 */
class AlbumDetailFragment : CommonFragment() {

    private var tempTitle = ""

    /**
     * The eight integers only set how many rows appear; the adapter never reads their values.
     */
    private var mData = mutableListOf<Any>(1, 2, 3, 4, 5, 6, 7, 8)

    companion object {
        fun newInstance(title: String): Fragment {
            val albumDetailFragment = AlbumDetailFragment()
            // The title lives only in this field, not in the Bundle set on the next line.
            albumDetailFragment.tempTitle = title
            albumDetailFragment.arguments = Bundle()
            return albumDetailFragment
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_album_detail

    override fun findView() {
    }

    override fun initView() {
        // view!! throws unless the fragment's view already exists when this runs.
        val rvAlbum = view!!.findViewById<RecyclerView>(R.id.rv_album)
        rvAlbum.adapter = AlbumAdapter(R.layout.item_album, mData)
    }

    override fun initEvent() {
    }

    override fun initServerData() {
    }

    override fun initLocalData() {
    }

    override fun onViewClick(v: View) {
    }

    private inner class AlbumAdapter(layoutResId: Int, data: MutableList<Any>?) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Any) {

        }
    }
}
