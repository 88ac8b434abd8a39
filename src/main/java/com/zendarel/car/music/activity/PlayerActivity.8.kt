package com.zendarel.car.music.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.SlidingTabLayout
import com.zendarel.car.music.adapter.PlayListBookAdapter
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.databinding.ActivityPlayerBinding
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.dialog.PlayListDialog
import com.zendarel.car.music.fragment.LrcFragment
import com.zendarel.car.music.fragment.PlayerListFragment
import com.zendarel.car.music.view.lrc.LrcBean
import com.rich.gson.Gson
import com.rich.homeplatformlibrary.bean.BookDetailDataResult
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.homeplatformlibrary.bean.SongDetailResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import com.rich.player.sdk.IPlayEventListener
import com.rich.player.sdk.PlayMusicClient
import java.text.SimpleDateFormat
import java.util.Locale

class PlayerActivity : BaseActivity() {
    lateinit var viewPortBinding: ActivityPlayerBinding

    /**
     * 控件
     */
    lateinit var viewPager: ViewPager
    lateinit var seekBar: SeekBar
    lateinit var tabLayout: SlidingTabLayout
    lateinit var txtTotalTime: TextView
    lateinit var txtBookTitle: TextView
    lateinit var txtEffect: TextView

    lateinit var contentSection: ContentSection
    private var currentPosition: Int = 0

    /**
     * 歌曲总时长格式化
     */
    private val simpleDateFormat = SimpleDateFormat("m:ss", Locale.SIMPLIFIED_CHINESE)

    var mTitles = arrayOf("歌词", "列表")

    private var pagerAdapter: PlayerPagerAdapter? = null
    private var playListFragment: PlayerListFragment? = null
    lateinit var lrcFragment: LrcFragment

    private var isFinishInit: Boolean = false
    private var playListDialog: PlayListDialog? = null

    /**
     * 书籍数据
     */
    private var mData: MutableList<ContentSection> = mutableListOf()
    val bookAdapter by lazy { PlayListBookAdapter(mData) }

    private lateinit var tempContentId: String
    private lateinit var tempLrcUrl: String

    var mLrcList: MutableList<LrcBean>? = null

    private lateinit var iPlayEventListener: IPlayEventListener

    private lateinit var mHandler: Handler

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PlayerActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * contentId and contentType travel as intent extras under these keys.
         */
        fun startActivity(context: Context, contentId: String, contentType: Int) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("contentType", contentType)
            context.startActivity(intent)
        }
    }

    private fun initBookData() {
        // The chapter list exists only in the portrait layout.
        if (ScreenUtils.isPortrait()) {
            viewPortBinding.rvBook.run {
                layoutManager = LinearLayoutManager(this@PlayerActivity)
                adapter = bookAdapter
            }
            val controller = PlayMusicClient.getInstance()
            mData = controller.playingMusic
            Log.e("mdata---", Gson().toJson(mData))
            bookAdapter.addData(mData)
            // Title shows the chapter count; an empty queue shows 0 chapters and skips the scroll
            // search.
            viewPortBinding.txtBookTitle.text = "章节（${mData.size}章）"
            if (mData.size > 0) {
                // The loop does not stop at a match, so the last matching chapter decides the
                // scroll position.
                for (i in 0 until mData.size) {
                    val curMusicInfo = PlayerProxy.getCurMusicInfo()
                    if (curMusicInfo.contentId.equals(mData[i].contentId)) {
                        viewPortBinding.rvBook.scrollToPosition(i)
                    }
                }
            }
        }
    }

    private fun getInfoDetails() {
        if (contentSection.contentType == 2) {
            MiguHomeHttpClientManager.contentSongDetailV2(
                contentSection.contentId,
                2,
                object : ResultCallback<SongDetailResult>() {
                    override fun onStart() {
                    }

                    override fun onSuccess(result: SongDetailResult) {
                        if (ObjectUtils.isNotEmpty(result.data)) {
                            contentSection = result.data
                            setTotalTime()
                            setCurAudioType()
                            // isFinishInit is set on success, failure and finish alike, so it
                            // marks the request as ended whatever the outcome.
                            isFinishInit = true
                            if (ScreenUtils.isPortrait()) {
                                initViewPager()
                            } else {
                                // Landscape lyrics load only when none are loaded yet, so a repeat
                                // detail response does not reload them.
                                if (mLrcList == null || mLrcList!!.isEmpty()) {
                                    tempContentId = contentSection.contentId
                                    tempLrcUrl = contentSection.lrcUrl
                                    initLandScapeLyricView(tempContentId, tempLrcUrl)
                                }
                            }
                        }
                    }

                    override fun onFailed(code: String, msg: String) {
                        isFinishInit = true
                        if (code == "70000") {
                            ToastUtil.showToast(this@PlayerActivity, "网络开小差了")
                        } else if (code == "400007") {
                            ToastUtil.showToast(this@PlayerActivity, "开通会员可免费收听")
                        } else if (code == "300004") {
                            ToastUtil.showToast(this@PlayerActivity, "开通会员可免费收听")
                        } else {
                            ToastUtil.showToast(this@PlayerActivity, msg)
                        }
                    }

                    override fun onFinish() {
                        isFinishInit = true
                    }
                })
        } else {
            // Other content types need no detail request; the total time comes from the section
            // already held.
            isFinishInit = true
            setTotalTime()
        }
    }

    private fun initViewPager() {
        pagerAdapter = PlayerPagerAdapter(supportFragmentManager)
        playListFragment = PlayerListFragment.newInstance()
        lrcFragment = LrcFragment.newInstance(
            contentSection.contentId,
            contentSection.lrcUrl
        )
        // Adding order fixes the pages: lyrics at 0, list at 1. This must match mTitles and the
        // 0/1 values stored in currentPosition.
        pagerAdapter?.addFragment(lrcFragment)
        pagerAdapter?.addFragment(playListFragment!!)
        viewPager.adapter = pagerAdapter

        tabLayout.setViewPager(viewPager, mTitles)

        // Restores the tab last recorded by onPageSelected or onPause.
        viewPager.currentItem = currentPosition

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 设置音乐总时长
     */
    private fun setTotalTime() {
        var array: Array<String>? = null
        if (contentSection.duration != null) {
            val split = contentSection.duration
            array = split.split(":").toTypedArray()
        }
        var totalTime = 0L
        if (array != null && array.isNotEmpty()) {
            // Expects duration as three colon-separated numbers, hours:minutes:seconds; e.g.
            // "0:03:25" gives 0 + 180000 + 25000 = 205000 ms.
            for (i in 0..2) {
                if (i == 0) {
                    totalTime += array[i].toLong() * 60 * 60 * 1000
                }
                if (i == 1) {
                    totalTime += array[i].toLong() * 60 * 1000
                }
                if (i == 2) {
                    totalTime += array[i].toLong() * 1000
                }
            }
        }
        // Seek bar range is in milliseconds, so progress updates must use the same unit.
        seekBar.max = totalTime.toInt()
        // Formats the millisecond total as minutes and seconds only, e.g. 205000 shows "3:25".
        txtTotalTime.text = simpleDateFormat.format(totalTime)
    }

    private fun requestBookRes(pos: Int) {
        MiguHomeHttpClientManager.contentBookDetail(
            contentSection.parentContentId,
            3,
            pos,
            object : ResultCallback<BookDetailDataResult>() {
                override fun onStart() {
                    LoadDialog.showDialog(this@PlayerActivity)
                }

                override fun onSuccess(bookDetailDataResult: BookDetailDataResult?) {
                    println("===>bookDetailDataResult：${GsonUtils.toJson(bookDetailDataResult)}")
                    val data = bookDetailDataResult?.data
                    val controller = PlayMusicClient.getInstance()
                    val x: List<ContentSection>? = data?.bookDetail?.book
                    // Picks the section at the player's current position, so the book list must be
                    // in the same order as the playing queue.
                    contentSection = x!![controller.playPos]
                    setTotalTime()
                    isFinishInit = true
                }

                override fun onFailed(code: String?, msg: String?) {
                    println("===>onFailed $code $msg")
                    isFinishInit = true
                }

                override fun onFinish() {
                    isFinishInit = true
                    LoadDialog.checkDialog()
                }
            })
    }

    override fun onPause() {
        super.onPause()
        if (playListDialog != null) {
            if (playListDialog!!.isShowing) {
                // While the play list dialog is open, the list tab (index 1) is remembered;
                // otherwise the lyrics tab (index 0).
                currentPosition = 1
            } else {
                currentPosition = 0
            }
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if (ObjectUtils.isNotEmpty(contentSection)) {
            updateMusic(contentSection)
            PlayMusicClient.getInstance().isPlaying.let { updataPlayState(it) }
            setCurAudioType()
            // A play mode saved in preferences wins over the player's repeat mode; -1 means none
            // is saved.
            if (SPUtils.getInstance().getInt("PLAY_MODE", -1) > -1) {
                setModelView(SPUtils.getInstance().getInt("PLAY_MODE", -1))
            } else {
                PlayMusicClient.getInstance().repeatMode?.let {
                    setModelView(
                        it
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        Log.e("onDestroy()--->", "onDestroy");
        // Unregistered before the activity goes away so player events no longer reach this
        // instance.
        PlayMusicClient.getInstance()
            .unRegisterPlayEventListener(iPlayEventListener)
        // Drops every pending callback and message so none runs after destroy.
        mHandler.removeCallbacksAndMessages(null)
        if (playListDialog != null) {
            playListDialog = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected tab under "currentPosition" for recreation.
        outState.putInt("currentPosition", currentPosition)
        Log.e("onSaveInstanceState---", currentPosition.toString())
    }

    inner class PlayerPagerAdapter : FragmentPagerAdapter {
        var fm: FragmentManager
        val fragments = mutableListOf<Fragment>()

        constructor(fm: FragmentManager) : super(fm) {
            this.fm = fm
        }

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        /**
         * Each fragment instance gets its own id, so a newly built adapter from initViewPager does
         * not pick up a fragment cached under an old id.
         */
        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        /**
         * Every page counts as changed on a data refresh, so ViewPager rebuilds its pages instead
         * of keeping old ones.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    fun onEffectChange() {
        txtEffect.text = getCurEffectSetting()
    }
}
