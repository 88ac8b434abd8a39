package com.zendarel.car.music.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.SlidingTabLayout
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.databinding.ActivityPlayerBinding
import com.zendarel.car.music.databinding.ActivityPlayerLandBinding
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.fragment.LrcFragment
import com.zendarel.car.music.view.lrc.LrcBean
import com.zendarel.car.music.view.lrc.LrcView
import com.rich.gson.Gson
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.IPlayEventListener
import com.rich.player.sdk.PlayMusicClient

class PlayerActivity : BaseActivity(){
    lateinit var viewPortBinding: ActivityPlayerBinding
    lateinit var viewLandBinding: ActivityPlayerLandBinding

    lateinit var tabLayout: SlidingTabLayout

    lateinit var viewPager: ViewPager

    lateinit var llNormal: LinearLayout

    lateinit var tvNormal: TextView
    lateinit var tvVipNormal: TextView

    lateinit var tvSQ: TextView
    lateinit var tvVipSQ: TextView

    lateinit var tvHQ: TextView
    lateinit var tvVipHQ: TextView
    
    lateinit var tvTipHQ:TextView
    lateinit var tvTipSQ:TextView

    lateinit var txtEffect: TextView
    var mData: MutableList<ContentSection> = java.util.ArrayList()
    private var currentPosition = 0
    lateinit var mLrcList: MutableList<LrcBean>


    lateinit var mLandLayoutContent: ConstraintLayout

    lateinit var mLandLrcView: LrcView
    /**
     * Lyric source of the current track; set in initView and refreshed on each landscape track
     * change.
     */
    private var tempContentId: String? = null
    private var tempLrcUrl: String? = null

    lateinit var lrcFragment: LrcFragment


    lateinit var contentSection: ContentSection

    /**
     * *
     * 用户是否拖拽了lrc滚动语句
     */
    private var isDragLrc = false

    /**
     * Position to seek to once playback resumes after the user dragged the lyrics; applied and
     * cleared in onEventPlaying.
     */
    private var beginTime: Int = 0

    lateinit var imgPlayMode: ImageView
    lateinit var imgPlayList: ImageView
    lateinit var imgPlayLrc: ImageView
    private var isFinishInit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null){
            // After recreation the saved position is restored, and showLandNormal stays false; it
            // is set only on a fresh start in landscape.
            currentPosition = savedInstanceState!!.getInt("currentPosition")
        }else{
            if(ScreenUtils.isLandscape()){
                showLandNormal = true
            }
        }
        initView()
    }

    /**
     * The initializer runs at construction, before onCreate, so the assignment in onCreate is not
     * overwritten.
     */
    private var showLandNormal = false



    /**
     * Every callback first returns when the activity is destroyed or isFinishInit is still false,
     * so no view or lateinit field is touched before initView has set it up.
     */
    private val iPlayEventListener = object : IPlayEventListener {
        override fun onEventPrepare() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            System.out.println("===>onEventPrepare call...")
            // In landscape the content area follows the load result, shown on prepare and hidden
            // on fail or error. In portrait LoadDialog handles it instead.
            if (!ScreenUtils.isPortrait()) {
                mLandLayoutContent.visibility = View.VISIBLE
            } else {
                LoadDialog.checkDialog()
            }
        }

        override fun onEventFail() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            System.out.println("===>onEventFail call...")
            if (!ScreenUtils.isPortrait()) {
                mLandLayoutContent.visibility = View.GONE
            } else {
                LoadDialog.checkDialog()
            }
        }

        override fun onEventSuccess() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            System.out.println("===>onEventSuccess call ...")
        }

        override fun onEventPlaying() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventPlaying call...")
            LoadDialog.checkDialog()
            // The pending drag seek is applied once playback starts, then cleared so it runs only
            // once.
            if (isDragLrc) {
                PlayerProxy.seek(beginTime)
                isDragLrc = false
            }
            // The book list is redrawn only for content type 3, on play, pause and track change.
            if (contentSection != null && contentSection.contentType == 3) {
                bookAdapter.notifyDataSetChanged()
            }
        }

        override fun onEventPause() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            if (contentSection != null && contentSection.contentType == 3) {
                bookAdapter.notifyDataSetChanged()
            }
        }

        override fun onEventStop(i: Int) {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }

        }

        override fun onEventLoading() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            System.out.println("===>onEventLoading call...")
        }

        override fun onEventErrorPlay() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventErrorPlay call...")
            if (!ScreenUtils.isPortrait()) {
                mLandLayoutContent.visibility = View.GONE
            } else {
                LoadDialog.checkDialog()
            }
        }

        override fun onEventToken() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventToken call....")
        }

        override fun onEventToken2() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventToken2 call....")
        }

        override fun onEventProgress(i: Int) {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }

        }

        override fun onEventGetPlayUrl() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventGetPlayUrl call...")
        }

        override fun onEventPlayOver() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventPlayOver call...")
        }

        override fun onEventTrySeeError() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventTrySeeError call...")
        }

        override fun onEventFastForward() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventFastForward call...")
        }

        override fun onEventRefreshToken() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventRefreshToken call....")
        }

        override fun onEventInitFail() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventInitFail call...")
        }

        override fun onEventChange() {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            System.out.println("===>onEventChange call...")
            updataPlayState(true)
            // In landscape the new track's lyric source is stored and the old lyrics cleared. The
            // view reloads only while visible; otherwise the stored id and URL wait for later use.
            if (ScreenUtils.isLandscape()) {
                var musicInfo: ContentSection? = PlayerProxy.getCurMusicInfo()

                if (musicInfo != null) {
                    tempContentId = musicInfo.contentId
                    tempLrcUrl = musicInfo.lrcUrl
                    //重置以存放歌词对象
                    mLrcList.clear()
                    val lrcView = viewLandBinding.lrcView
                    if (lrcView.visibility == View.VISIBLE) {
                        initLandScapeLyricView(tempContentId, tempLrcUrl)
                    }
                }
            } else {
                if (contentSection != null && contentSection.contentType == 3) {
                    bookAdapter.notifyDataSetChanged()
                }

            }
        }

        override fun onEventMinuteReached(i: Int) {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
            println("===>onEventMinuteReached call..")
        }

        override fun onPlayingLrc(i: Int) {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }

        }

        override fun onTimerStarted(i: Int) {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
        }

        override fun onTimerStopped(i: Int) {
            if (isFinishDestroy) {
                return
            }
            if(!isFinishInit){
                return
            }
        }
    }

    /**
     * These public methods repeat the listener bodies but skip the isFinishDestroy and
     * isFinishInit checks, so callers must ensure the views exist.
     */
    public fun onEvent() {
        System.out.println("===>onEventPlaying call...")
        LoadDialog.checkDialog()
        if (isDragLrc) {
            PlayerProxy.seek(beginTime)
            isDragLrc = false
        }
        if (contentSection != null && contentSection.getContentType() == 3) {
            bookAdapter.notifyDataSetChanged()
        }
    }

    public fun onEventPause(){
        if (contentSection != null && contentSection.getContentType() == 3) {
            bookAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike the listener version, this does not call updataPlayState.
     */
    public fun onEventChange() {
        System.out.println("===>onEventChange call...")

        if (ScreenUtils.isLandscape()) {
            var musicInfo: ContentSection? = PlayerProxy.getCurMusicInfo()
            if (musicInfo != null) {
                tempContentId = musicInfo.contentId
                tempLrcUrl = musicInfo.lrcUrl
                //重置MLrcList 以存放歌词
                mLrcList.clear()
                val lrcView = viewLandBinding.lrcView
                if (lrcView.visibility == View.VISIBLE) {
                    initLandScapeLyricView(
                        tempContentId,
                        tempLrcUrl
                    )
                }
            }
        } else {
            //更新bookAdapter data
            if (contentSection != null && contentSection.getContentType() == 3) {
                bookAdapter.notifyDataSetChanged()
            }
        }
    }

    public fun initView() {

        // contentSection is taken from the playing list at playPos; with an empty list it stays
        // uninitialized.
        if (ObjectUtils.isNotEmpty(PlayMusicClient.getInstance().playingMusic)) {
            contentSection =
                PlayMusicClient.getInstance().playingMusic[PlayMusicClient.getInstance().playPos]
            Log.e("content---id", Gson().toJson(contentSection))
            Log.e("duration---", PlayMusicClient.getInstance().duration.toString())
        }

        // Finishing here keeps the later reads of contentSection from throwing
        // UninitializedPropertyAccessException.
        if (!this::contentSection.isInitialized) {
            finish()
            return
        }
        if (contentSection == null) {
            finish()
        }
        if (contentSection != null) {
            tempContentId = contentSection.getContentId()
            tempLrcUrl = contentSection.lrcUrl
        }

        // Registered before the layout exists; callbacks that arrive before isFinishInit is true
        // are ignored.
        PlayMusicClient.getInstance().registerPlayEventListener(iPlayEventListener)

        // Only the binding for the current orientation is inflated, so viewLandBinding may be read
        // only on landscape paths, as onEventChange does.
        if (ScreenUtils.isLandscape()) {
            viewLandBinding = ActivityPlayerLandBinding.inflate(layoutInflater)
            setContentView(viewLandBinding.root)

            initCommonView()
            initLandView()

            //横屏标志清除之前所有的 fragment
            var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (supportFragmentManager.fragments?.size ?: 0 > 0) {
                for (fragment: Fragment in supportFragmentManager.fragments) {
                    transaction.remove(fragment)
                }
                transaction.commitNow()
            }

        } else {
            viewPortBinding = ActivityPlayerBinding.inflate(layoutInflater)
            setContentView(viewPortBinding.root)
            initCommonView()
            initPortView()
        }
        // The play state shown is synced with the client before the track is loaded.
        updataPlayState(PlayMusicClient.getInstance().isPlaying)
        if (!contentSection.isLocal) {
            updateMusic(contentSection)
        } else {
            updateMusic(contentSection)
            // Only this branch sets isFinishInit here; until it is true, every listener callback
            // returns early.
            isFinishInit = true
        }
    }


    private fun initUIByType() {
        if (contentSection != null && contentSection.getContentType() == 3) {
            // INVISIBLE keeps the effect label's space in the layout, while the play-mode icon is
            // removed entirely.
            txtEffect.setVisibility(View.INVISIBLE)
            imgPlayMode.setVisibility(View.GONE)
            if (ScreenUtils.isLandscape()) {
                //横屏
                imgPlayList.setVisibility(View.GONE)
                imgPlayLrc.setVisibility(View.GONE)
                imgPlayList.setVisibility(View.VISIBLE)
            }
        }
    }

}
