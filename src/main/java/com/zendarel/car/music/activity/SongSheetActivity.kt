/*
 * Requests the list of sheet tags from the home platform client, drops any tag whose name contains
 * "R&B", and turns each remaining tag into a tab backed by a SheetFragment. Data flows from
 * initServerData's callback into mTitles and initViewPager, which rely on mTitles and the filtered
 * tag list sharing one order. A loading dialog spans the request, a failure shows an error layout
 * whose tap re-runs the request, and tab changes post a bus event.
 */
package com.zendarel.car.music.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.GetErroMsgUtitl
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.fragment.SheetFragment
import com.zendarel.car.music.widget.NoScrollViewPager
import com.rich.homeplatformlibrary.bean.Tag
import com.rich.homeplatformlibrary.bean.TagListDataResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import java.util.ArrayList

class SongSheetActivity : CommonActivity() {

    private var mContext: Context? = null
    /**
     * Assigned only in onSuccess; reading it before a successful load throws because it is
     * lateinit.
     */
    private lateinit var mTitles: Array<String>

    override fun getLayoutID(): Int {
        mContext = this
        return R.layout.activity_song_sheet
    }

    override fun findView() {

    }

    override fun initLocalData() {

    }

    override fun initView() {
        showMiniBar(true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_category).setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
        }
        showMiniBar(true)
    }

    override fun initEvent() {

    }

    /**
     * Only the error view triggers anything here: tapping it repeats the tag request.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.erro_layout -> {
                initServerData()
            }
            else -> {
            }
        }
    }

    override fun initServerData() {
        MiguHomeHttpClientManager.contentTagQuery(1, object : ResultCallback<TagListDataResult?>() {
            override fun onSuccess(tagListDataResult: TagListDataResult?) {
                LogUtils.d("===>tag:" + GsonUtils.toJson(tagListDataResult))
                // Hides the error layout left by an earlier failed attempt before the data is
                // checked.
                findViewById<View>(R.id.layout_erro).visibility = View.GONE
                // A null result or null list returns here, leaving no pager and no error view
                // shown.
                val tags = tagListDataResult?.data ?: return
                // Example: tags 流行, R&B, 摇滚 become 流行, 摇滚; this same filtered list is passed on,
                // so mTitles[i] and realTags[i] describe one tag.
                val realTags = tags.filter { (it.tagName.contains("R&B").not()) }
                mTitles = realTags.flatMap { listOf(it.tagName) }.toTypedArray()
                initViewPager(realTags)
            }

            override fun onFailed(code: String?, msg: String?) {
                findViewById<View>(R.id.layout_erro).visibility = View.VISIBLE
                // Routes the retry tap to this activity, so onViewClick can reload.
                findViewById<TextView>(R.id.erro_layout).setOnClickListener(this@SongSheetActivity)
                findViewById<View>(R.id.layout_nodata).visibility = View.GONE
                // Code 70000 gets a fixed network message; any other code is turned into text by
                // GetErroMsgUtitl.
                if (code == "70000") {
                    ToastUtil.showToast(this@SongSheetActivity, "网络开小差了")
                } else {
                    ToastUtil.showToast(this@SongSheetActivity, GetErroMsgUtitl.getMsg(code))
                }
            }

            override fun onStart() {
                LoadDialog.showDialog(this@SongSheetActivity)

            }

            override fun onFinish() {
                // Paired with the LoadDialog.showDialog call in onStart to end the loading state.
                LoadDialog.checkDialog()
            }
        })
    }

    /**
     * Starts at 0, the tab shown first; for example, moving from tab 0 to tab 2 posts once and
     * stores 2, while a later select of tab 2 posts nothing.
     */
    private var tabCurrentPosition = 0 //解决重复点击tab

    private fun initViewPager(realTags: List<Tag>) {
        val adapter = SheetPagerAdapter(supportFragmentManager)
        for (i in mTitles.indices) {
            // Builds one fragment per title in order, so page i shows realTags[i].
            adapter.addFragment(SheetFragment.newInstance(mTitles[i], realTags[i]))
        }
        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<NoScrollViewPager>(R.id.viewpager), mTitles)
        findViewById<SlidingTabLayout>(R.id.tab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position != tabCurrentPosition) {
                    // 切换 tab  选中 position
                    BusUtils.post("SONG_SHEET_CHANGE_TAB")
                    tabCurrentPosition = position
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private class SheetPagerAdapter(fm: androidx.fragment.app.FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {

        private val fragments: MutableList<androidx.fragment.app.Fragment> = ArrayList()

        fun addFragment(fragment: androidx.fragment.app.Fragment) {
            fragments.add(fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            return fragments[position]
        }
    }
}
