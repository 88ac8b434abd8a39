/*
 * Shows the item that the shared PlayMusicClient is playing, whether a song or a book chapter, in
 * a portrait or a landscape layout picked when the screen is built. initView takes the current
 * ContentSection from the client's playing list and inflates one binding. initCommonView then
 * binds the controls both layouts share, and initPortView or initLandView binds the rest.
 * updateMusic fills in cover, names and times, and on its first run starts the detail request
 * (remote items) or the lyric/list pager (local items). Player callbacks arrive through
 * iPlayEventListener, which is registered in initView and removed in onDestroy; they drive the
 * play icon and the refresh loops on mHandler. Quality, play mode and effect are read from and
 * written to SPUtils keys.
 */
package com.zendarel.car.music.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.flyco.tablayout.SlidingTabLayout
import com.zendarel.car.music.R
import com.zendarel.car.music.adapter.PlayListBookAdapter
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.proxy.HttpProxy
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.DeviceStatusUtil
import com.zendarel.car.music.base.util.EffectHelper
import com.zendarel.car.music.base.util.ListClickUtil
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.databinding.ActivityPlayerBinding
import com.zendarel.car.music.databinding.ActivityPlayerLandBinding
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.dialog.LoginDialog
import com.zendarel.car.music.dialog.PlayBookListDialog
import com.zendarel.car.music.dialog.PlayListDialog
import com.zendarel.car.music.fragment.LrcFragment
import com.zendarel.car.music.fragment.PlayerListFragment
import com.zendarel.car.music.view.lrc.LrcBean
import com.zendarel.car.music.view.lrc.LrcParse
import com.zendarel.car.music.view.lrc.LrcRequest
import com.zendarel.car.music.view.lrc.LrcView
import com.zendarel.car.music.view.lrc.OnComfirmListener
import com.google.gson.Gson
import com.rich.homeplatformlibrary.bean.BookDetailDataResult
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.homeplatformlibrary.bean.Result
import com.rich.homeplatformlibrary.bean.SongDetailResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import com.rich.player.sdk.IPlayEventListener6
import com.rich.player.sdk.PlayMusicClient
import java.text.SimpleDateFormat
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Most view fields are lateinit and are set only for the orientation that was inflated. viewPager,
 * tabLayout and bookRecyclerView exist only in portrait; mLandLrcView, mLandLayoutContent,
 * imgPlayList and imgPlayLrc exist only in landscape. Code that reads them must first check
 * ScreenUtils in the same way the binding code did.
 */
class PlayerActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Puts contentId and contentType into the intent, but this class never reads those extras:
         * initView takes the item to show from PlayMusicClient's playing list and play position.
         */
        fun startActivity(
            context: Context,
            contentId: String,
            contentType: Int
        ) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("contentType", contentType)
            context.startActivity(intent)
        }

        /**
         * Opens the player with no extras; it shows whatever the client is currently playing, or
         * closes at once if nothing is queued.
         */
        fun startActivity(
            context: Context
        ) {
            val intent = Intent(context, PlayerActivity::class.java)
            context.startActivity(intent)
        }

    }


    /**
     * 控件
     */
    lateinit var imgPlayMode: ImageView
    /**
     * Bound only in initLandView; portrait shows the playlist as a pager page instead.
     */
    lateinit var imgPlayList: ImageView
    lateinit var imgPlayLrc: ImageView
    lateinit var imgPre : ImageView
    lateinit var imgPlay : ImageView
    lateinit var imgNext : ImageView
    lateinit var txtEffect: TextView
    lateinit var txtPlayer: TextView
    lateinit var imgBack: ImageView
    /**
     * Shows the selected icon when collectFlag is 1. It is updated by updateMusic and by the
     * success callbacks of addCollect and cancelCollect.
     */
    lateinit var imgCollectionState : ImageView
    //书籍
    lateinit var txtBookTitle: TextView
    /**
     * Chapter list for book content in portrait, filled by initBookData; in the song layout it
     * stays GONE.
     */
    lateinit var bookRecyclerView: RecyclerView
    /**
     * Max and progress are the player's duration and position. runToUpdateProgress, updateMusic
     * and setTotalTime each overwrite max, so the last of them to run decides the range.
     */
    lateinit var seekBar : SeekBar
    lateinit var txtSongName :TextView
    lateinit var txtCurrentTime : TextView
    lateinit var txtTotalTime : TextView
    lateinit var ivCoverBg :ImageView
    /**
     * Tapping it opens or closes the quality popup. initCommonView and setCurAudioType hide it for
     * local items and for items with none of the three quality URLs.
     */
    lateinit var txtAudioType: TextView
    lateinit var imgCover :ImageView
    /**
     * Shows an up arrow while the quality popup is open and a down arrow once it closes or a
     * quality is picked.
     */
    lateinit var ivArrows:ImageView
    /**
     * These popup views stay unset until showAudioTypePop first builds the popup, so nothing may
     * read them before that call.
     */
    lateinit var llNormal: LinearLayout//普通
    lateinit var tvNormal: TextView
    lateinit var tvSQ: TextView//SQ
    lateinit var tvHQ: TextView//HQ
    lateinit var tabLayout: SlidingTabLayout
    lateinit var tvVipNormal: TextView
    lateinit var tvVipSQ: TextView
    lateinit var tvVipHQ: TextView
    lateinit var tvTipHQ: TextView
    lateinit var tvTipSQ: TextView
    /**
     * Landscape shows either this content layout or mLandLrcView, never both; isShowLrcLandScape
     * records which one is up.
     */
    lateinit var mLandLayoutContent:ConstraintLayout
    lateinit var mLandLrcView: LrcView
    /**
     * Portrait lyrics page; it is created only in initViewPager with the current item's id and
     * lyric URL.
     */
    lateinit var lrcFragment:LrcFragment
    lateinit var viewPortBinding:ActivityPlayerBinding
    lateinit var viewLandBinding:ActivityPlayerLandBinding
    var lastTempContentId:String? = null
    /**
     * Together with tempContentId, this holds the id and lyric URL used for the next landscape
     * lyric load. initView, onEventChange and getInfoDetails refresh both values.
     */
    private var tempLrcUrl: String? = null
    //歌词文件
    var mCurrentLrcFilePath: String? = null
    lateinit var viewPager:ViewPager
    var pagerAdapter: PlayerPagerAdapter? = null
    /**
     * Position to seek to once playback resumes after the user dragged the lyrics; applied and
     * cleared in onEvent.
     */
    private var beginTime: Int = 0
    //当前页面（歌词play_list、收藏collect...）:
    private var currentPosition : Int = 0
    /**
     * True while the landscape lyric view is visible in place of the content layout. The cover
     * tap, the lyric button and the lyric view's confirm callback each flip it together with the
     * two views' visibility.
     */
    private var isShowLrcLandScape = false
    /**
     * Set only on a fresh start in landscape. It makes a song open on the content layout; after a
     * recreation, the restored currentPosition decides instead.
     */
    private var showLandNormal = false
    private var tempContentId: String? = null
    /**
     * Portrait list page. Its adapter is redrawn after a track change and after the previous or
     * next button.
     */
    private var playListFragment: PlayerListFragment? = null
    /*歌词拖拽相关*/
    /**
     * *
     * 用户是否拖拽了lrc滚动语句
     */
    private var isDragLrc = false
    /**
     * Seek-bar position the user picked before the first onPlaying. onPlaying seeks to it when it
     * is above 0 and then resets it to 0, so the seek happens only once.
     */
    private var sqCurPlayingTime: Long = 0
    /**
     * Quality popup, built the first time showAudioTypePop runs and reused after that.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Stays true until the first onPlaying. While it is true, seek-bar drags are also stored in
     * sqCurPlayingTime.
     */
    private var isFirstPlay = true
    /**
     * 歌曲总时长格式化
     * Seconds always take two digits, so 125000 ms shows as "2:05". Whole hours are not shown.
     * Formats millisecond positions as minutes and seconds. With a default zone a whole number of
     * hours from UTC, 210000 shows as 3:30.
     */
    private val simpleDateFormat = SimpleDateFormat("m:ss", Locale.SIMPLIFIED_CHINESE)
    /**
     * getPageTitle indexes this array by page, so its order (lyrics, then list) must match the
     * fragments added in initViewPager.
     */
    var mTitles: Array<String> = arrayOf("歌词", "列表")
    /**
     * Last play position that onPlayChange read from the client.
     */
    private var selectPotion = -1
    private var isNeedChangePro = true
    /**
     * Becomes true once the first detail load ends on any path (success, failure or finish
     * callback), or right away for local items. Until then the player callbacks skip the screen
     * updates, and updateMusic keeps starting that load.
     */
    private var isFinishInit = false
    /**
     * 书籍数据
     */
    var mData: MutableList<ContentSection> = mutableListOf()
    /**
     * Landscape playlist dialog. onPause reads whether it is showing so that a recreated screen
     * can reopen it.
     */
    private var playListDialog: PlayListDialog? = null
    /**
     * Current item. initView closes the screen when the client has nothing queued. The value is
     * replaced on every track change and by the song detail and book chapter responses.
     */
    lateinit var contentSection: ContentSection
    /**
     * Created on first use, which is when initBookData attaches it to the chapter list.
     */
    private val bookAdapter: PlayListBookAdapter by lazy {
        PlayListBookAdapter(R.layout.item_book_player_list, mData)
    }


    //歌词相关提前抽取
    var mLrcList: MutableList<LrcBean> = ArrayList()
    /**
     * Refreshes the landscape lyric view every 500 ms while the player reports playing; when
     * paused it keeps rescheduling without drawing.
     */
    private val mUpdateLrc = object : Runnable {
        override fun run() {
            if (mLandLrcView != null) {
                if (PlayerProxy.isPlaying()) {
                    mLandLrcView!!.refresh()
                }
            } else {
                LogUtils.e(TAG, "mUpdateLrc mLrcView==null")
            }
            // The loop stops only when this runnable is removed from mHandler (onDestroy).
            mHandler?.postDelayed(this, 500)
        }
    }


    /**
     * Registered in initView before any view is bound, and unregistered in onDestroy. Callbacks
     * that reach views or lateinit fields beyond the play icon go through isFinishInit first.
     */
    private val iPlayEventListener: IPlayEventListener6 = object : IPlayEventListener6 {
        // When the client stops and clears its queue, nothing is left to show, so the screen
        // closes.
        override fun onStopAndClear() {
            finish()
        }

        /**
         * 播放中的回调
         */
        override fun onPlaying() {
            Log.e("onPlaying---->","onPlaying")
            if (isFirstPlay) {
                isFirstPlay = false
            }
            // Seeks to a position dragged before playback started, then clears it so that later
            // onPlaying calls do not seek again.
            if (sqCurPlayingTime > 0) {
                PlayMusicClient.getInstance().seek(sqCurPlayingTime)
                sqCurPlayingTime = 0
            }
            // Switches the play button to the pause icon and restarts the one-second progress
            // loop.
            updataPlayState(true)
            // The screen's own handling (pending lyric-drag seek, book list redraw) runs only once
            // initView has finished, so no view or lateinit field is touched before it is set.
            if (isFinishInit) {
                onEvent()
            }
        }

        // A playback error is only logged; the screen keeps its current state.
        override fun onPlayError(s: String, s1: String) {
            Log.e(TAG, "onPlayError: $s,$s1")
        }

        // Shows the play icon and stops the progress loop. Book content also redraws its chapter
        // list through onEventPause.
        override fun onPlayPause() {
            updataPlayState(false)
            if (isFinishInit) {
                onEventPause()
            }
        }

        override fun onResumePlay() {}
        // Reads the client's new play position and item, stores the item as contentSection and,
        // once init is done, redraws the screen for it. Any exception is caught and ignored, so a
        // position outside the playing list leaves the previous item on screen.
        override fun onPlayChange() {
            try {
                Log.e("play---pos---evet---",""+PlayMusicClient.getInstance().playingMusic.size)
                Log.e("play---pos---evet---",""+PlayMusicClient.getInstance().playPos)
                selectPotion = PlayMusicClient.getInstance().playPos
                val playObject: ContentSection? = PlayMusicClient.getInstance().playingMusic.get(PlayMusicClient.getInstance().playPos)
                // A null entry returns here and leaves contentSection unchanged.
                val contentObject = PlayMusicClient.getInstance().playingMusic.get(PlayMusicClient.getInstance().playPos)
                    ?: return
                contentSection = contentObject
                Log.e("content---id",Gson().toJson(contentSection))
                if (isFinishInit) {
                    updateMusic(playObject!!)
                    playListFragment?.let { it.adapter?.notifyDataSetChanged()}
                    // Landscape lyrics reload for the new track; portrait redraws the book list.
                    onEventChange()
                }

                // Runs even before init is done, so the quality label follows the new item's URLs.
                setCurAudioType()
            } catch (e:java.lang.Exception){
            }

        }

        override fun onPreChange() {}
        override fun onSeekComplete(contentId: String?) {}

        override fun onBufferChange(contentId: String?) {}
        override fun onOtherMessage(type: String?, message: String?) {}
        override fun onPlayModeCustom(mode: Int) {}
        override fun onPlayListReSet(contentId: String?) {}
        override fun onPlayListEnd() {}
        override fun onStopPlay() {}
    }

    /**
     * Created on the activity's thread, so both runnables run on the main thread. onDestroy
     * removes every callback posted to it.
     */
    var mHandler: Handler = Handler()
    /**
     * Once a second, copies the player's duration and position into the seek bar and the position
     * into the current-time label, then posts itself again. It stops when updataPlayState(false)
     * or onDestroy removes it. For example, a position of 65000 shows as 1:05.
     */
    private val runToUpdateProgress = object : Runnable {
        override fun run() {
            val progress: Long = PlayMusicClient.getInstance().curPlayingTime
            val duration: Long = PlayMusicClient.getInstance().duration.toLong()
            if (seekBar != null) {
                seekBar!!.max = duration.toInt()
                seekBar!!.progress = progress.toInt()
                // A negative position reported before playback settles is shown as 0:00.
                txtCurrentTime.text = simpleDateFormat.format(if (progress < 0) 0L else progress)
                mHandler!!.postDelayed(this, 1000)
                Log.e("seekbar--->>---222---",""+seekBar!!.max)
                Log.e("seekbar----222---",""+seekBar.max)
            }
        }
    }

    /**
     * A saved state brings back the selected page (0 lyrics, 1 list); a fresh start in landscape
     * sets showLandNormal. initView must come after both, since initLandView reads these flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null){
            currentPosition = savedInstanceState!!.getInt("currentPosition")
        }else{
            if(ScreenUtils.isLandscape()){
                showLandNormal = true
            }
        }
        initView()
    }

    /**
     * The screen's handling of play, pause and track change, called from iPlayEventListener.
     * These skip the isFinishInit check, so callers must ensure the views exist.
     */
    public fun onEvent() {
        // Also closes the loading dialog opened by triangleClick, through LoadDialog.checkDialog.
        System.out.println("===>onEventPlaying call...")
        LoadDialog.checkDialog()
        // Finishes a lyric drag made while paused: triangleClick stored the time in beginTime and
        // started playback, and this first onPlaying now seeks there.
        if (isDragLrc) {
            PlayerProxy.seek(beginTime.toLong())
            isDragLrc = false
        }
        // The book chapter list is redrawn so that its rows reflect the current play state.
        if (contentSection != null && contentSection.getContentType() == 3) {
            bookAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Called from onPlayPause after init; only book content has a chapter list to redraw.
     */
    public fun onEventPause(){
        if (contentSection != null && contentSection.getContentType() == 3) {
            bookAdapter.notifyDataSetChanged()
        }
    }

    /**
     * This does not call updataPlayState; iPlayEventListener.onPlayChange updates the screen.
     */
    public fun onEventChange() {
        System.out.println("===>onEventChange call...")

        // Only landscape keeps its own lyric view; portrait lyrics live in lrcFragment.
        if (ScreenUtils.isLandscape()) {
            var musicInfo: ContentSection? = PlayerProxy.getCurMusicInfo()
            if (musicInfo != null) {
                tempContentId = musicInfo.contentId
                tempLrcUrl = musicInfo.lrcUrl
                //重置MLrcList 以存放歌词
                mLrcList.clear()
                // The lines shown are gone, so a change to the same song (single-song loop) loads
                // its file again instead of skipping it as the file already shown.
                mCurrentLrcFilePath = null
                // Reloads at once only if the lyric view is showing. Otherwise the cleared
                // mLrcList makes the next cover or lyric-button tap load it.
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

    /**
     * Closes the screen when the client has nothing queued. Otherwise it registers the listener,
     * inflates the layout for the current orientation and binds its views. contentSection must be
     * set before initCommonView and the layout-specific binding, because both branch on its type
     * and local flag.
     */
    public fun initView() {

        // The item shown is the client's playing list entry at its play position.
        if (ObjectUtils.isNotEmpty(PlayMusicClient.getInstance().playingMusic)) {
            contentSection =
                PlayMusicClient.getInstance().playingMusic[PlayMusicClient.getInstance().playPos]
            Log.e("content---id", Gson().toJson(contentSection))
            Log.e("duration---", PlayMusicClient.getInstance().duration.toString())
        }

        // finish() only schedules closing, so the return is needed to stop building views for an
        // empty screen.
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

        PlayMusicClient.getInstance().registerPlayEventListener(iPlayEventListener)

        if (ScreenUtils.isLandscape()) {
            viewLandBinding = ActivityPlayerLandBinding.inflate(layoutInflater)
            setContentView(viewLandBinding.root)

            initCommonView()
            initLandView()

            //横屏标志清除之前所有的 fragment
            var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // Every fragment the manager holds is removed with commitNow so the removal happens at
            // once. The landscape layout has no pager to host such fragments.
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
        // Matches the play icon and progress loop to the client's state at open time.
        updataPlayState(PlayMusicClient.getInstance().isPlaying)
        // Both branches show the item. Only a local item marks init finished here; a remote one
        // waits for the request started by getInfoDetails.
        if (!contentSection.isLocal) {
            updateMusic(contentSection)
        } else {
            updateMusic(contentSection)
            isFinishInit = true
        }
    }


    /**
     * For book content it hides the effect and play-mode controls and, in landscape, leaves the
     * playlist button visible and the lyric button hidden.
     */
    private fun initUIByType() {
        if (contentSection != null && contentSection.getContentType() == 3) {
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


    /**
     * Binds the controls both layouts share from whichever binding initView inflated. Its
     * orientation check must agree with initView's, or the lateinit binding that was never set
     * would be read.
     */
    private fun initCommonView() {
        //判断是横屏还是竖屏获取控件
        if (ScreenUtils.isPortrait()) {
            imgBack = viewPortBinding.imgBack
            imgCollectionState = viewPortBinding.imgCollectionState
            ivCoverBg = viewPortBinding.ivCoverBg
            imgCover = viewPortBinding.imgCover
            txtSongName = viewPortBinding.txtSongName
            txtSongName.requestFocus()
            txtPlayer = viewPortBinding.txtPlayer
            imgPre = viewPortBinding.imgPre
            imgPlay = viewPortBinding.imgPlay
            imgNext = viewPortBinding.imgNext
            imgPlayMode = viewPortBinding.imgPlayMode
            txtEffect = viewPortBinding.ivEffect
            txtAudioType = viewPortBinding.tvYinzhi
            txtCurrentTime = viewPortBinding.txtCurrentTime
            txtTotalTime = viewPortBinding.txtTotalTime
            seekBar = viewPortBinding.seekBar
            ivArrows = viewPortBinding.ivArrows
        } else {
            imgBack = viewLandBinding.imgBack
            imgCollectionState = viewLandBinding.imgCollectionState
            ivCoverBg = viewLandBinding.ivCoverBg
            imgCover = viewLandBinding.imgCover
            txtSongName = viewLandBinding.txtSongName
            txtSongName.requestFocus()
            txtPlayer = viewLandBinding.txtPlayer
            imgPre = viewLandBinding.imgPre
            imgPlay = viewLandBinding.imgPlay
            imgNext = viewLandBinding.imgNext
            imgPlayMode = viewLandBinding.imgPlayMode
            txtEffect = viewLandBinding.ivEffect
            txtAudioType = viewLandBinding.tvYinzhi
            txtCurrentTime = viewLandBinding.txtCurrentTime
            txtTotalTime = viewLandBinding.txtTotalTime
            seekBar = viewLandBinding.seekBar
            ivArrows = viewLandBinding.ivArrows
        }
        // Local items have no quality variants, so the quality label and arrow are hidden.
        if (contentSection.isLocal) {
            ivArrows.visibility = View.GONE
            txtAudioType.visibility = View.GONE
        } else {
            ivArrows.visibility = View.VISIBLE
            txtAudioType.visibility = View.VISIBLE
            setCurAudioType()
        }
        // The label shows the name of the saved effect.
        txtEffect.text = getCurEffectSetting()
        txtAudioType.setOnClickListener(this@PlayerActivity)
        imgBack.setOnClickListener(this@PlayerActivity)
        imgPlay.setOnClickListener(this@PlayerActivity)
        imgPre.setOnClickListener(this@PlayerActivity)
        imgNext.setOnClickListener(this@PlayerActivity)
        imgCollectionState.setOnClickListener(this@PlayerActivity)
        imgPlayMode.setOnClickListener(this@PlayerActivity)
        txtEffect.setOnClickListener(this@PlayerActivity)
        imgCover.setOnClickListener(this@PlayerActivity)

        // Only drags by the user seek. Progress set by runToUpdateProgress and updateMusic arrives
        // with fromUser false and is ignored.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Before the first onPlaying the position is also kept in sqCurPlayingTime,
                    // and onPlaying seeks there once playback starts.
                    if (isFirstPlay) {
                        sqCurPlayingTime = progress.toLong()
                    }
                    PlayMusicClient.getInstance().seek(progress.toLong())
                    // DateFormat.format takes a Number as milliseconds, so a progress of 95000
                    // shows as 1:35.
                    txtCurrentTime.text = simpleDateFormat.format(progress)
                    Log.e("seekbar----333---", "" + seekBar.max)
                    Log.e("seekbar--->>---333---", "" + seekBar.max)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //设置播放模式
        if (contentSection != null && contentSection.contentType == 3) {
            setModelView(0)
            imgCollectionState.visibility = if (contentSection != null && contentSection.contentType == 3) View.INVISIBLE else View.VISIBLE
        } else if (SPUtils.getInstance().getInt("PLAY_MODE", -1) > -1) {
            setModelView(SPUtils.getInstance().getInt("PLAY_MODE", -1))
        } else {
            setModelView(PlayMusicClient.getInstance().repeatMode)
        }

    }


    /**
     * Portrait shows either the chapter list for books (type 3) or the lyrics/list tabs. The pager
     * itself is filled later by initViewPager, once the item's details are known.
     */
    private fun initPortView() {
        tabLayout = findViewById(R.id.tab)
        viewPager = findViewById(R.id.viewpager)
        txtBookTitle = findViewById(R.id.txt_book_title)
        bookRecyclerView = findViewById(R.id.rv_book)

        if (contentSection.contentType == 3) {
            txtEffect.visibility = View.INVISIBLE
            imgPlayMode.visibility = View.GONE
            tabLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
            txtBookTitle.visibility = View.VISIBLE
            bookRecyclerView.visibility = View.VISIBLE
            initBookData()
        } else {
            txtEffect.visibility = View.VISIBLE
            imgPlayMode.visibility = View.VISIBLE
            tabLayout.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
            txtBookTitle.visibility = View.GONE
            bookRecyclerView.visibility = View.GONE
        }
    }



    /**
     * Reads the saved effect key, or "origin" when none was stored, and returns the name
     * EffectHelper gives it.
     */
    private fun getCurEffectSetting(): String {
        val effectInfo = EffectHelper.getEffectInfo(
            SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING", "origin")
        )
        return effectInfo.name
    }

    /**
     * Binds the landscape-only views and picks the starting view from the item type,
     * showLandNormal and the restored currentPosition.
     */
    private fun initLandView() {
        mLandLayoutContent = viewLandBinding.layoutContent
        mLandLrcView = viewLandBinding.lrcView
        imgPlayList = viewLandBinding.imgPlayList
        imgPlayLrc = viewLandBinding.imgPlayLrc

        // Tapping the lyric view's triangle jumps playback to that line's time; ClickUtil drops
        // fast repeated taps.
        mLandLrcView.setOnRetangleClickListener(object : LrcView.OnRetangleClickLisener{
            override fun onClick(time: Int) {
                if (ClickUtil.isFastClick()){return}
                println("===>setOnRetangleClickListener activity...")
                triangleClick(time)
            }
        })

        // The confirm callback goes back from lyrics to the content layout, forgets the shown
        // file, and releases the lyric view when it holds no lines.
        mLandLrcView.setClickListener(object : OnComfirmListener{
            override fun onConfirm() {
                if (isShowLrcLandScape){
                    mLandLayoutContent.visibility = View.VISIBLE
                    mLandLrcView.visibility = View.GONE
                    isShowLrcLandScape = false
                    mCurrentLrcFilePath = null
                    if (mLrcList.isNullOrEmpty()) {
                        mLandLrcView.release()
                    }
                }
            }

        })

        imgPlayList.setOnClickListener(this)
        imgPlayLrc.setOnClickListener(this)
        // A song opens on lyrics unless showLandNormal is set or the list page was last selected.
        // In the list case the content layout shows and the playlist dialog reopens.
        if (contentSection.contentType == 2) {// 歌曲
            if (showLandNormal) {
                mLandLayoutContent.visibility = View.VISIBLE
                mLandLrcView.visibility = View.INVISIBLE
                isShowLrcLandScape = false
            } else {
                if (currentPosition == 0) {
                    mLandLayoutContent.visibility = View.GONE
                    mLandLrcView.visibility = View.VISIBLE
                    isShowLrcLandScape = true
                } else {
                    mLandLayoutContent.visibility = View.VISIBLE
                    mLandLrcView.visibility = View.INVISIBLE
                    isShowLrcLandScape = false
                    playListDialog = PlayListDialog(this)
                    playListDialog?.show()
                }
            }

            txtEffect.visibility = View.VISIBLE
        } else {
            // Books have no lyrics, play mode or effect, so only the content layout and the
            // playlist button are shown.
            if (contentSection.contentType == 3) {//书籍
                imgPlayLrc.visibility = View.GONE
                imgPlayMode.visibility = View.GONE
                mLandLayoutContent.visibility = View.VISIBLE
                mLandLrcView.visibility = View.INVISIBLE
                isShowLrcLandScape = false
                txtEffect.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Opens the loading dialog and sets isDragLrc. If playing, it seeks to time at once and clears
     * the flag. Otherwise it saves time in beginTime and starts playback, and onEvent does the
     * seek on the next onPlaying.
     */
    fun triangleClick(time: Int) {
        println("===>拖动歌词进度结束：${LrcParse.formateTime(time.toLong())}")
        LoadDialog.showDialog(this)//显示加载框
        isDragLrc = true
        if (PlayerProxy.isPlaying()){//正在播放直接seek，否则播放
            PlayerProxy.seek(time.toLong())
            isDragLrc = false
        }else{
            beginTime = time
            playMusic()
        }
    }


    /**
     * Dispatches by view id for every control this activity was set as click listener on,
     * including the quality popup's options.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            com.zendarel.car.music.R.id.img_back ->
                finish()

            com.zendarel.car.music.R.id.img_play -> playMusic()

            com.zendarel.car.music.R.id.img_pre -> playPreMusic()

            com.zendarel.car.music.R.id.img_next -> playNextMusic()

            com.zendarel.car.music.R.id.img_play_mode -> setPlayMode()

            // For a song in landscape, toggles between the content layout and the lyrics, loading
            // lyrics only when mLrcList is empty. In every case it closes an open quality popup
            // and selects the lyrics page again.
            com.zendarel.car.music.R.id.img_cover -> {

                if (contentSection.contentType == 2) {
                    if (ScreenUtils.isLandscape()) {
                        //横屏点击封面展开lrc
                        if (isShowLrcLandScape) {
                            //显示封面
                            mLandLayoutContent.visibility = View.VISIBLE
                            mLandLrcView.visibility = View.GONE
                            isShowLrcLandScape = false
                            mCurrentLrcFilePath = null
                            if (mLrcList == null || mLrcList!!.isEmpty()) {
                                mLandLrcView.release()
                            }
                        } else {
                            //显示歌词
                            mLandLayoutContent.visibility = View.GONE
                            mLandLrcView.visibility = View.VISIBLE
                            isShowLrcLandScape = true
                            if (mLrcList == null || mLrcList!!.isEmpty()) {
                                initLandScapeLyricView(tempContentId, tempLrcUrl)
                            }
                        }
                    }
                }

                // showAudioTypePop closes the popup when it is already showing, so this only ever
                // closes it.
                if (popupWindow != null && popupWindow!!.isShowing) {
                    showAudioTypePop()
                }
                currentPosition = 0

            }

            // Same toggle as the cover tap, but without the song check; initLandView hides this
            // button for books.
            com.zendarel.car.music.R.id.img_play_lrc -> {
                if (ScreenUtils.isLandscape()) {
                    //横屏点击歌词按钮切换封面与lrc
                    if (isShowLrcLandScape) {
                        //显示封面
                        mLandLayoutContent.visibility = View.VISIBLE
                        mLandLrcView.visibility = View.GONE
                        isShowLrcLandScape = false
                        mCurrentLrcFilePath = null
                        if (mLrcList == null || mLrcList!!.isEmpty()) {
                            mLandLrcView.release()
                        }
                    } else {
                        //显示歌词
                        mLandLayoutContent.visibility = View.GONE
                        mLandLrcView.visibility = View.VISIBLE
                        isShowLrcLandScape = true
                        if (mLrcList == null || mLrcList!!.isEmpty()) {
                            initLandScapeLyricView(tempContentId, tempLrcUrl)
                        }
                    }
                }

                if (popupWindow != null && popupWindow!!.isShowing) {
                    showAudioTypePop()
                }

                currentPosition = 0
            }

            // A song opens the playlist dialog and remembers the list page as selected; a book
            // opens the chapter dialog.
            com.zendarel.car.music.R.id.img_play_list -> {

                if (contentSection.contentType == 2){
                    //播放列表
                    playListDialog = PlayListDialog(this)
                    playListDialog?.show()
                    currentPosition = 1
                }

                if (contentSection.contentType == 3) {
                    val playBookListDialog = PlayBookListDialog(this)
                    playBookListDialog.show()
                }


            }

            // Asks the user to log in first. Then it removes the item from the collection when
            // collectFlag is 1 and adds it otherwise.
            2131362188 -> {
                //取消收藏、收藏
                //收藏需先登录

                if (!DeviceStatusUtil.isLogin(this)) {
                    LoginDialog.show(this)
                    return
                }
                if (contentSection.collectFlag == 1)
                    cancelCollect()
                else
                    addCollect()
            }


            com.zendarel.car.music.R.id.iv_effect -> {
                //音效切换
                setMusicEffect()
            }

            com.zendarel.car.music.R.id.tv_sq -> {
                //切换为sq
                changeAudioType(PlayMusicClient.ToneQuality.SQ)
            }

            com.zendarel.car.music.R.id.tv_hq -> {
                //切换为hq
                changeAudioType(PlayMusicClient.ToneQuality.HQ)
            }

            com.zendarel.car.music.R.id.tv_normal, com.zendarel.car.music.R.id.ll_normal -> {
                //切换为普通
                changeAudioType(PlayMusicClient.ToneQuality.NORMAL)
            }

            // Opens the quality popup, or closes it if it is open.
            com.zendarel.car.music.R.id.tv_yinzhi -> {
                showAudioTypePop()
            }

            else -> {
            }
        }


    }

    /**
     * 切换音质
     * @param quality PlayMusicClient.ToneQuality
     */
    private fun changeAudioType(quality: PlayMusicClient.ToneQuality) {

        // Value saved under MUSIC_TONEQUALITY_SETTING: 0 for normal, 2 for HQ, 3 for SQ. If
        // ListClickUtil refuses a choice, the method returns before saving, setting the client or
        // closing the popup.
        var saveTone = 0

        when (quality) {

            PlayMusicClient.ToneQuality.SQ -> {

                // SQ and HQ pass a fixed 2 to ListClickUtil, while normal passes the item's
                // songBizType; the singer and song labels are passed along with it.
                if (!ListClickUtil.isCanClick(
                        this@PlayerActivity,
                        2,
                        txtPlayer.text.toString(),
                        txtSongName.text.toString(), true
                    )
                ) {
                    return
                }

                txtAudioType.text = resources.getString(com.zendarel.car.music.R.string.quality_sq)
                ToastUtil.showToast(this, "已切换到无损音质")
                saveTone = 3
            }

            PlayMusicClient.ToneQuality.HQ -> {
                if (!ListClickUtil.isCanClick(
                        this@PlayerActivity,
                        2,
                        txtPlayer.text.toString(),
                        txtSongName.text.toString(), true
                    )
                ) {
                    return
                }
                txtAudioType.text = resources.getString(com.zendarel.car.music.R.string.quality_hq)
                ToastUtil.showToast(this, "已切换到高清音质")
                saveTone = 2
            }

            PlayMusicClient.ToneQuality.NORMAL -> {
                if (!ListClickUtil.isCanClick(
                        this@PlayerActivity,
                        contentSection.songBizType,
                        txtPlayer.text.toString(),
                        txtSongName.text.toString(), true
                    )
                ) {
                    return
                }
                txtAudioType.text = resources.getString(com.zendarel.car.music.R.string.quality_normal)
                ToastUtil.showToast(this, "已切换到标清音质")
                saveTone = 0
            }
            else -> {
            }
        }

        // The client's quality changes only after the check passed. The popup is then closed and
        // the arrow set back to pointing down.
        PlayMusicClient.getInstance().toneQuality = quality
        //保存
        SPUtils.getInstance().put("MUSIC_TONEQUALITY_SETTING", saveTone)
        popupWindow!!.dismiss()
        ivArrows.setImageResource(SkinUtil.getDrawableRes(com.zendarel.car.music.R.mipmap.icon_xia))

    }

    /**
     * 设置当前播放音质
     */
    private fun setCurAudioType() {

        // With none of the BQ, HQ or SQ URLs the label and arrow are hidden. Otherwise the label
        // shows the quality currentQuality settles on, which can be lower than the client's
        // setting.
        if (contentSection.playBqUrl == null &&
            contentSection.playHqUrl == null &&
            contentSection.playSqUrl == null
        ) {
            txtAudioType.visibility = View.GONE
            ivArrows.visibility = View.GONE
        } else {
            txtAudioType.visibility = View.VISIBLE
            ivArrows.visibility = View.VISIBLE
            val toneQuality = currentQuality()
            when (toneQuality) {
                PlayMusicClient.ToneQuality.SQ ->
                    txtAudioType.text = resources.getString(com.zendarel.car.music.R.string.quality_sq)
                PlayMusicClient.ToneQuality.HQ ->
                    txtAudioType.text = resources.getString(com.zendarel.car.music.R.string.quality_hq)
                PlayMusicClient.ToneQuality.NORMAL ->
                    txtAudioType.text = resources.getString(com.zendarel.car.music.R.string.quality_normal)
                else -> { }
            }
        }
    }

    /**
     * 返回当前音质
     */
    private fun currentQuality(): PlayMusicClient.ToneQuality {
        // Steps down from the client's quality to one the item can play: SQ without an SQ URL
        // becomes HQ, and HQ without an HQ URL becomes NORMAL. For example, with SQ set and
        // neither an SQ nor an HQ URL, the result is NORMAL. A null setting gives NORMAL.
        var mToneQuality = PlayMusicClient.getInstance()!!.toneQuality
        //如果toneQuality null返回普通
        if (mToneQuality == null) {
            return PlayMusicClient.ToneQuality.NORMAL
        }

        //sq播放地址
        if (mToneQuality == PlayMusicClient.ToneQuality.SQ && contentSection.playSqUrl == null) {
            mToneQuality = PlayMusicClient.ToneQuality.HQ
        }
        //高清播放地址
        if (mToneQuality == PlayMusicClient.ToneQuality.HQ && contentSection.playHqUrl == null) {
            return PlayMusicClient.ToneQuality.NORMAL
        }

        return mToneQuality
    }


    /**
     * 音质显示列表
     */
    private fun showAudioTypePop() {
        // The popup and its four option listeners are built once; its width depends on
        // orientation. Each later call only updates which rows are visible for the current item.
        if (popupWindow == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.pop_audiotype_setting, null, false)
            llNormal = view.findViewById(R.id.ll_normal)
            tvNormal = view.findViewById(R.id.tv_normal)
            tvVipNormal = view.findViewById(R.id.tv_tip_normal_vip)
            tvHQ = view.findViewById(R.id.tv_hq)
            tvSQ = view.findViewById(R.id.tv_sq)
            tvTipHQ = view.findViewById(R.id.tv_tip_hq)
            tvVipHQ = view.findViewById(R.id.tv_tip_hq_vip)
            tvTipSQ = view.findViewById(R.id.tv_tip_sq)
            tvVipSQ = view.findViewById(R.id.tv_tip_sq_vip)
            llNormal.setOnClickListener(this)
            tvNormal.setOnClickListener(this)
            tvHQ.setOnClickListener(this)
            tvSQ.setOnClickListener(this)
            if (ScreenUtils.isPortrait()) {
                popupWindow = PopupWindow(view, resources.getDimension(R.dimen.dp_80).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                popupWindow = PopupWindow(view, resources.getDimension(R.dimen.dp_170).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        //普通品质无权限时不显示普通品质选项
       if (contentSection.playUrl==null){
           llNormal.visibility=View.GONE
       }else{
           llNormal.visibility=View.VISIBLE
       }
        //普通品质vip标识
        if (contentSection.songBizType==2){
            tvVipNormal.visibility = View.VISIBLE
        }else{
            tvVipNormal.visibility = View.GONE
        }
        //高品质无权限时不显示高品质选项
        if (contentSection.playHqUrl==null){
            tvHQ.visibility=View.GONE
            tvTipHQ.visibility=View.GONE
            tvVipHQ.visibility=View.GONE
        }else{
            tvHQ.visibility=View.VISIBLE
            tvTipHQ.visibility=View.VISIBLE
            tvVipHQ.visibility=View.VISIBLE
        }
        //无损无权限时不显示无损选项
        if (contentSection.playSqUrl==null){
            tvSQ.visibility=View.GONE
            tvTipSQ.visibility=View.GONE
            tvVipSQ.visibility=View.GONE
        }else{
            tvSQ.visibility=View.VISIBLE
            tvTipSQ.visibility=View.VISIBLE
            tvVipSQ.visibility=View.VISIBLE
        }

        if (!popupWindow!!.isShowing) {
            if (ScreenUtils.isPortrait()) {
                // The x offset is half the label width minus dp_31 (portrait) or dp_64
                // (landscape). If dp_31 resolved to 31 px and the label were 40 px wide, x would
                // be -(31 - 20) = -11.
                popupWindow!!.showAsDropDown(txtAudioType, -(resources.getDimension(R.dimen.dp_31).toInt() - txtAudioType.width / 2), resources.getDimension(R.dimen.dp_2).toInt())
            } else {
                popupWindow!!.showAsDropDown(txtAudioType, -(resources.getDimension(R.dimen.dp_64).toInt() - txtAudioType.width / 2), resources.getDimension(R.dimen.dp_4).toInt())
            }
            ivArrows.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_shang))
            // Only the effective quality's row gets the selected colour and background, and the
            // other rows are reset. This is needed because the reused popup keeps its colours from
            // the previous opening.
            when (currentQuality()) {
                PlayMusicClient.ToneQuality.SQ -> {//无损
                    tvNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvVipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                }
                PlayMusicClient.ToneQuality.HQ -> {//高品质
                    tvNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvVipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                }
                else -> {//普通品质
                    tvNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipNormal.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                }
            }

        } else {
            popupWindow!!.dismiss()
            ivArrows.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_xia))
        }
    }

    /**
     * 横屏歌词
     */
    private fun initLandScapeLyricView(contentId: String?, lrcUrl: String?) {
        // A load needs both an id and a URL.
        if (!contentId.isNullOrEmpty() && !lrcUrl.isNullOrEmpty()) {
            // LandLyricCallback reads the lyric file into mLrcList and shows it; a failed download
            // clears the view and shows no lyrics.
            LrcRequest.getLyrics(contentId, lrcUrl, LandLyricCallback(this, contentId))
        } else {
            // With no id or URL no request is made; the lyric view is cleared and set to its
            // no-lyrics state 100 ms later on mHandler.
            LogUtils.e(TAG, "lrcUrl==null")
            mHandler.postDelayed({
                mLandLrcView.clearLrc()
                mLandLrcView.noLyrics()
            }, 100)
        }
    }

    /**
     * Landscape only. Removing the runnable before posting keeps a single mUpdateLrc loop after
     * repeated resumes; the first refresh comes one second later.
     */
    override fun onResume() {
        super.onResume()
        if (ScreenUtils.isLandscape()) {
            mHandler.removeCallbacks(mUpdateLrc)
            mHandler.postDelayed(mUpdateLrc, 1000)
        }
    }

    /**
     * The label is not changed here; onEffectChange rereads the saved effect.
     */
    private fun setMusicEffect() {
        startActivity(Intent(this, MusicEffectActivity::class.java))
    }

    /**
     * Advances the mode in steps of one, modulo 3, starting from the saved PLAY_MODE or, when none
     * is saved, from the client's repeatMode. Books are held at 0. The result goes to the client,
     * the icon and PLAY_MODE.
     */
    private fun setPlayMode() {
        //        0:顺序播放
        //        1:单曲循环
        //        2:随机播放
        var mode = if (SPUtils.getInstance().getInt("PLAY_MODE", -1) > -1) {
            SPUtils.getInstance().getInt("PLAY_MODE", -1)
        } else {
            PlayMusicClient.getInstance().repeatMode
        }
        // For example, a saved mode of 2 gives (2 + 1) % 3 = 0, and a saved mode of 0 gives 1.
        mode = if (contentSection.contentType == 3) 0 else (mode + 1) % 3
        PlayMusicClient.getInstance().repeatMode = mode
        if (mode == 0) {
            ToastUtil.showToast(this@PlayerActivity, "顺序播放")
        } else if (mode == 1) {
            ToastUtil.showToast(this@PlayerActivity, "单曲循环")
        } else if (mode == 2) {
            ToastUtil.showToast(this@PlayerActivity, "随机播放")
        }
        setModelView(mode)
        SPUtils.getInstance().put("PLAY_MODE", mode)
    }

    /**
     * Values other than 0, 1 and 2 leave the icon as it was.
     */
    private fun setModelView(mode: Int) {
        if (mode == 0) {
            imgPlayMode.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_play_cycle))
        } else if (mode == 1) {
            imgPlayMode.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_play_single_circle))
        } else if (mode == 2) {
            imgPlayMode.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_play_random))
        }
    }

    /**
     * Local items cannot be collected. On success only the icon and a toast change; a failure
     * shows nothing.
     */
    private fun addCollect() {
        if (contentSection.isLocal) {
            ToastUtil.showToast(this@PlayerActivity, "本地歌曲不能收藏")
            return
        }
        HttpProxy.addMusicCollection(contentSection, object : ResultCallback<Result>() {
            override fun onStart() {}
            override fun onSuccess(result: Result) {
                ToastUtil.showToast(this@PlayerActivity, "已添加到「我的收藏」")
                imgCollectionState.setImageResource(R.mipmap.icon_collection_select)
            }

            override fun onFailed(s: String?, s1: String?) {}
            override fun onFinish() {}
        })
    }

    /**
     * On success the icon goes back to its normal skin drawable; a failure shows nothing.
     */
    private fun cancelCollect() {
        HttpProxy.cancelMusicCollection(contentSection, object : ResultCallback<Result>() {
            override fun onStart() {}
            override fun onSuccess(result: Result) {
                ToastUtil.showToast(this@PlayerActivity, "已从「我的收藏」移除")
                imgCollectionState.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_collection_normal))
            }

            override fun onFailed(s: String?, s1: String?) {}
            override fun onFinish() {}
        })
    }

    /**
     * Toggles on the client's current state. The play icon changes later, through the onPlaying or
     * onPlayPause callback.
     */
    private fun playMusic() {
        if (PlayMusicClient.getInstance().isPlaying) {
            PlayMusicClient.getInstance().pause()
        } else {
            PlayMusicClient.getInstance().play()
        }
    }

    /**
     * The open quality popup is closed first, because its rows were set from the item that is now
     * being left. Then it moves back one item and redraws the portrait list.
     */
    private fun playPreMusic() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        PlayerProxy.preSong(false)
        playListFragment?.adapter?.notifyDataSetChanged()
    }

    /**
     * Same as playPreMusic, but moves forward; it then logs the client's playing list.
     */
    private fun playNextMusic() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        PlayerProxy.nextSong(false)
        playListFragment?.adapter?.notifyDataSetChanged()
        val mData = PlayMusicClient.getInstance().playingMusic
        Log.e("mData---", Gson().toJson(mData))
    }

    /**
     * Posts to the UI thread, so player callbacks on any thread can call it. Removing before
     * posting keeps exactly one progress loop running.
     */
    private fun updataPlayState(isPlay: Boolean) {
        runOnUiThread {
            if (isPlay) {
                imgPlay.setImageResource(R.mipmap.icon_btn_player_pause)
                mHandler.removeCallbacks(runToUpdateProgress)
                mHandler.post(runToUpdateProgress)
            } else {
                imgPlay.setImageResource(R.mipmap.icon_play_red)
                mHandler.removeCallbacks(runToUpdateProgress)
            }
        }
    }

    /**
     * Shows the collect state, blurred background, cover, time labels and names for musicInfo.
     * While init is not yet finished it also starts the detail load (remote items) or the pager
     * (local items in portrait). Returns at once for null.
     */
    private fun updateMusic(musicInfo: ContentSection?) {
        if (musicInfo == null) return
        if (1 == musicInfo.collectFlag) {
            imgCollectionState.setImageResource(R.mipmap.icon_collection_select)
        } else {
            imgCollectionState.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_collection_normal))
        }

        // The background uses the cover image with a blur of radius 25 and sampling 8.
        Glide.with(applicationContext).load(musicInfo.pic)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8))).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCoverBg)

        Glide.with(applicationContext).load(musicInfo.pic)
                .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imgCover)

        val currentTime = PlayMusicClient.getInstance().curPlayingTime
        // A local item's duration is a plain number string, read with toLong.
        val totalTime: Long = if (contentSection.isLocal) {
            contentSection.duration.toLong()
        } else {
            val playerDuration = PlayMusicClient.getInstance().duration
            // Fall back to the section's "HH:mm:ss" duration when the player reports none
            if (playerDuration.toInt() == 0 && ObjectUtils.isNotEmpty(contentSection.duration)) SimpleDateFormat("HH:mm:ss").parse(contentSection.duration).time else playerDuration
        }

        // The seek bar's max always comes from the player's duration, even when totalTime came
        // from the item.
        if (totalTime > 0) {
            seekBar.max = PlayMusicClient.getInstance().duration.toInt()
        }
        seekBar.progress = currentTime.toInt()
        txtCurrentTime.text = simpleDateFormat.format(if (currentTime < 0) 0L else currentTime)
        // A total of 0 leaves the previous total label unchanged.
        if (totalTime.toInt() != 0) {
            txtTotalTime.text = simpleDateFormat.format(totalTime)
        }
        txtSongName.text = musicInfo.contentName
        if (contentSection.contentType == 2) {
            // An empty singer list shows "未知"; otherwise the first entry's name is shown.
            txtPlayer.text = if (musicInfo.singer == null || musicInfo.singer.size == 0) "未知" else musicInfo.singer[0].name
        } else if (contentSection.contentType == 3) {
            // A book shows its first author; with no authors the label keeps its old text.
            if (musicInfo.author != null && musicInfo.author.size != 0)
                txtPlayer.text = musicInfo.author[0]
        }
        Log.e("updateMusic---", Gson().toJson(musicInfo))
        // Starts the item's detail load or pager only while init is unfinished, so later track
        // changes do not repeat it.
        if (!isFinishInit) {
            if (!contentSection.isLocal) {
                getInfoDetails()
            } else {
                if (ScreenUtils.isPortrait()) {
                    initViewPager()
                }
            }
        }
    }

    /**
     * Portrait only. Attaches bookAdapter, fills it from the client's playing list, titles it with
     * the chapter count and scrolls to the current chapter. For example, 12 chapters give the
     * title 章节（12章）.
     */
    private fun initBookData() {
        if (ScreenUtils.isPortrait()) {
            viewPortBinding.rvBook.run {
                layoutManager = LinearLayoutManager(this@PlayerActivity)
                adapter = bookAdapter
            }
            val controller = PlayMusicClient.getInstance()
            mData = controller.playingMusic
            Log.e("mdata---", Gson().toJson(mData))
            bookAdapter.addData(mData)
            viewPortBinding.txtBookTitle.text = "章节（${mData.size}章）"
            if (mData.size > 0) {
                // Each entry whose contentId matches the current item scrolls the list to it, so
                // with duplicate ids the last match wins.
                for (i in 0 until mData.size) {
                    val curMusicInfo = PlayerProxy.getCurMusicInfo()
                    if (curMusicInfo.contentId.equals(mData[i].contentId)) {
                        viewPortBinding.rvBook.scrollToPosition(i)
                    }
                }
            }
        }
    }

    /**
     * For songs, fetches the details and, if data came back, replaces contentSection and shows the
     * total time, the quality and either the pager (portrait) or the landscape lyrics. Other types
     * just show their existing duration. isFinishInit becomes true on every outcome.
     */
    private fun getInfoDetails() {
        if (contentSection.contentType == 2) {
            MiguHomeHttpClientManager.contentSongDetailV2(
                contentSection.contentId,
                2,
                object : ResultCallback<SongDetailResult>() {
                    override fun onStart() {
                    }

                    override fun onSuccess(result: SongDetailResult) {
                        // Empty data builds no pager and loads no lyrics; onFinish still ends the
                        // init.
                        if (ObjectUtils.isNotEmpty(result.data)) {
                            contentSection = result.data
                            setTotalTime()
                            setCurAudioType()
                            isFinishInit = true
                            if (ScreenUtils.isPortrait()) {
                                initViewPager()
                            } else {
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
                        // 70000 shows a network message; 400007 and 300004 share the same
                        // membership message; any other code shows the server's msg.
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
            isFinishInit = true
            setTotalTime()
        }
    }

    /**
     * Adds the lyric page first and the list page second to match mTitles, then selects the
     * restored currentPosition. Needs tabLayout and viewPager, so it runs only in portrait.
     */
    private fun initViewPager() {
        pagerAdapter = PlayerPagerAdapter(supportFragmentManager)
        playListFragment = PlayerListFragment.newInstance()
        lrcFragment = LrcFragment.newInstance(
            contentSection.contentId,
            contentSection.lrcUrl
        )
        pagerAdapter?.addFragment(lrcFragment)
        pagerAdapter?.addFragment(playListFragment!!)
        viewPager.adapter = pagerAdapter

        tabLayout.setViewPager(viewPager, mTitles)

        viewPager.currentItem = currentPosition

        // Keeps currentPosition in step with the selected page so that onSaveInstanceState can
        // save it.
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
        // Reads duration as three colon-separated parts, hours, minutes and seconds, and turns
        // them into milliseconds. For example, "00:03:25" gives 3*60000 + 25*1000 = 205000, shown
        // as 3:25. A null duration gives 0.
        var array: Array<String>? = null
        if (contentSection.duration != null) {
            val split = contentSection.duration
            array = split.split(":").toTypedArray()
        }
        var totalTime = 0L
        if (array != null && array.isNotEmpty()) {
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
        // Replaces any max set earlier from the player's duration.
        seekBar.max = totalTime.toInt()
        txtTotalTime.text = simpleDateFormat.format(totalTime)
    }

    /**
     * Requests the book's chapter page pos by parentContentId, with the loading dialog open from
     * onStart until onFinish. On success the chapter at the client's play position becomes
     * contentSection, so the response must contain chapters and reach that index.
     */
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
                    val chapters: List<ContentSection>? = data?.bookDetail?.book
                    contentSection = chapters!![controller.playPos]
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

    /**
     * Only after a landscape playlist dialog has been created does it record whether the dialog is
     * open. A recreated screen then reopens it (1) or shows lyrics (0).
     */
    override fun onPause() {
        super.onPause()
        if (playListDialog != null) {
            if (playListDialog!!.isShowing) {
                currentPosition = 1
            } else {
                currentPosition = 0
            }
        }
    }

    /**
     * Reapplies everything drawn from skin resources: collect icon, background and cover, play
     * icon, quality label and play-mode icon.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if (ObjectUtils.isNotEmpty(contentSection)) {
            updateMusic(contentSection)
            PlayMusicClient.getInstance().isPlaying.let { updataPlayState(it) }
            setCurAudioType()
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

    /**
     * Unregisters the listener before super so that no callback reaches a destroyed screen.
     */
    override fun onDestroy() {
        Log.e("onDestroy()--->", "onDestroy");
        PlayMusicClient.getInstance()
            .unRegisterPlayEventListener(iPlayEventListener)
        // Passing null removes every callback and message, which ends both the progress loop and
        // the lyric loop.
        mHandler.removeCallbacksAndMessages(null)
        if (playListDialog != null) {
            playListDialog = null
        }
        super.onDestroy()
    }

    /**
     * onCreate reads this value back to choose between the lyrics and the list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPosition", currentPosition)
        Log.e("onSaveInstanceState---", currentPosition.toString())
    }

    /**
     * Pages follow the order of fragments, which must be filled before the adapter serves pages.
     * Changing the list later needs notifyDataSetChanged.
     */
    inner class PlayerPagerAdapter : FragmentPagerAdapter {
        /**
         * Kept from the constructor and not read by this class.
         */
        var fm: FragmentManager
        val fragments = mutableListOf<Fragment>()

        constructor(fm: FragmentManager) : super(fm) {
            this.fm = fm
        }

        /**
         * Only appends. The pager picks up the change when its adapter is set, or after
         * notifyDataSetChanged.
         */
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * position must be in the range 0 until fragments.size.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Indexes mTitles, so there must be no more fragments than titles.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        /**
         * FragmentPagerAdapter builds each fragment's tag from this id. A new fragment instance at
         * the same position therefore gets a new tag instead of reusing the old fragment.
         */
        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        /**
         * POSITION_NONE tells the pager to recreate every page when notifyDataSetChanged is
         * called.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Rereads the saved effect and updates the effect label.
     */
    fun onEffectChange() {
        txtEffect.text = getCurEffectSetting()
    }
}
