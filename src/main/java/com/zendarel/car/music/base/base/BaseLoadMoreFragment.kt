/*
 * Adds scroll-based paging to fragments: initLoadMore attaches a listener to a RecyclerView that
 * calls the subclass's loadMoreData when scrolling stops near the list end, and onDestroyView
 * detaches it and clears the page state.
 */
package com.zendarel.car.music.base.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class BaseLoadMoreFragment : CommonFragment() {

    var PAGE_SIZE = 5
    var SKIP = 0
    var mData: MutableList<Any> = arrayListOf()
    private lateinit var mRv: RecyclerView
    private lateinit var rvLayoutManager: LinearLayoutManager
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (null != rvLayoutManager) {
                val lastVisiblePosition = rvLayoutManager.findLastVisibleItemPosition()
                val totalCount = rvLayoutManager.itemCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Needs at least PAGE_SIZE items and the last visible index within four of the
                    // end; with 10 items, index 6 or higher triggers, again on every idle state
                    // there.
                    if (totalCount >= PAGE_SIZE && lastVisiblePosition >= totalCount - 4) {
                        loadMoreData()
                    }
                }
            }
        }
    }

    fun initLoadMore(recyclerView: RecyclerView){
        mRv = recyclerView
        addOnScrollListener()
    }

    private fun addOnScrollListener() {
        // The layout manager must already be a LinearLayoutManager when initLoadMore is called, or
        // this cast throws.
        rvLayoutManager = mRv.layoutManager as LinearLayoutManager
        mRv.addOnScrollListener(scrollListener)
    }

    private fun reset() {
        SKIP = 0
        mData.clear()
        mRv.removeOnScrollListener(scrollListener)
    }


    abstract fun loadMoreData()

    override fun onDestroyView() {
        super.onDestroyView()
        reset()
    }
}
