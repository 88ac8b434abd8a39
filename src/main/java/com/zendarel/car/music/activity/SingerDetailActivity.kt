/*
 * Shows a singer's detail screen: the launching Intent supplies the singer id and name, the name
 * becomes the title, and a one-tab pager hosts a SingerDetailFragment built from the id. The
 * play-all button posts a bus event, and the info button opens a dialog only after the public
 * isGetByNet flag and singer object have been filled in from outside this class. The selected tab
 * index is saved and restored across recreation and decides whether the play-all group is shown.
 */
package com.zendarel.car.music.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.BusUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.dialog.SingerInfoDialogFragment
import com.zendarel.car.music.fragment.SingerDetailFragment
import com.zendarel.car.music.widget.NoScrollViewPager
import com.rich.homeplatformlibrary.bean.SingerInfo
import java.util.ArrayList

/**
 * 详情页
 */
class SingerDetailActivity : CommonActivity() {

    override fun getLayoutID(): Int {
        return R.layout.activity_singer_detail
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        releaseBackground()
    }

    override fun initServerData() {

    }

    override fun findView() {

    }

    /**
     * Index of the selected tab; written by the tab listener and by state restore, and read to
     * toggle the play-all group.
     */
    private var mTabSelectPosition = 0

    /**
     * Nothing in this class sets it to true; while it stays false the info button shows only a
     * loading toast instead of the dialog.
     */
    var isGetByNet = false//数据是否已经拿到[用于子fragment]

    /**
     * Starts as an empty SingerInfo; its name, picture and resume feed the info dialog, so it
     * should be filled before isGetByNet turns true.
     */
    var singer: SingerInfo = SingerInfo()

    /**
     * One title means one tab: index 0 names both the only fragment and the only tab, so the
     * titles and the adapter's pages must stay the same length.
     */
    private var mTitles: Array<String> = arrayOf("单曲")

    override fun initView() {
        showMiniBar(true)
        val singerId = intent?.getStringExtra("singerId")
        val singerName = intent?.getStringExtra("singerName")
        val resume = intent?.getStringExtra("resume")
        val picUrl = intent?.getStringExtra("picUrl")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_play_all).setOnClickListener {
            // Taps that ClickUtil judges too quick are dropped, so the event is not posted twice.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            BusUtils.post("PLAY_ALL_SINGER_DETAIL")
        }
        findViewById<ImageView>(R.id.iv_tips).setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (isGetByNet) {
                SingerInfoDialogFragment.newInstance(singer.singerName, singer.picUrl, singer.resume)
                        .show(supportFragmentManager, "SingerInfoDialogFragment")
            } else {
                ToastUtil.showToast(this, "数据拉取中...")
            }
        }
        findViewById<TextView>(R.id.tv_title).text = singerName
        val adapter = SingerDetailPagerAdapter(supportFragmentManager)
        adapter.addFragment(SingerDetailFragment.newInstance(mTitles[0], singerId))
        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = adapter
        // Runs after the adapter is set, so the tabs bind to a pager that already holds its pages.
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<NoScrollViewPager>(R.id.viewpager), mTitles)
        findViewById<SlidingTabLayout>(R.id.tab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                mTabSelectPosition = position
                // Tab 0 shows the play-all group and any other tab hides it with INVISIBLE, which
                // keeps its layout space; with the single title here only 0 can occur.
                findViewById<Group>(R.id.group_play_all).visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mTabSelectPosition", mTabSelectPosition)
        println("===>onSaveInstanceState $mTabSelectPosition")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to 0 when the key is absent, matching the first tab.
        mTabSelectPosition = savedInstanceState.getInt("mTabSelectPosition", 0)
        println("===>onRestoreInstanceState $mTabSelectPosition")
        // Re-applies the rule from onTabSelect, so a recreated screen shows or hides the play-all
        // group for the saved tab.
        findViewById<Group>(R.id.group_play_all).visibility = if (mTabSelectPosition == 0) View.VISIBLE else View.INVISIBLE
    }

    override fun onViewClick(v: View?) {

    }

    /**
     * Keeps fragments in insertion order; page i is the i-th added fragment, and getItem with an
     * index past the list throws.
     */
    private class SingerDetailPagerAdapter(fm: androidx.fragment.app.FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {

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

    override fun initLocalData() {

    }

    override fun initEvent() {

    }

    companion object {
        fun startActivity(context: Context?, singerId: String, singerName: String, resume: String?, picUrl: String?) {
            val intent = Intent(context, SingerDetailActivity::class.java)
            intent.putExtra("singerId", singerId)
            intent.putExtra("singerName", singerName)
            intent.putExtra("resume", resume)
            intent.putExtra("picUrl", picUrl)
            // With a null context nothing is launched and no error is raised.
            context?.startActivity(intent)
        }
    }
}
