package com.zendarel.car.music.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.flyco.tablayout.SlidingTabLayout
import com.zendarel.car.music.R
import com.zendarel.car.music.adapter.PlayListBookAdapter
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.databinding.ActivityPlayerBinding
import com.zendarel.car.music.databinding.ActivityPlayerLandBinding
import com.zendarel.car.music.dialog.PlayListDialog
import com.zendarel.car.music.fragment.LrcFragment
import com.zendarel.car.music.fragment.PlayerListFragment
import com.zendarel.car.music.view.lrc.LrcBean
import com.zendarel.car.music.view.lrc.LrcView
import com.rich.gson.Gson
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.IPlayEventListener6
import com.rich.player.sdk.PlayMusicClient
import java.text.SimpleDateFormat
import java.util.Locale

class PlayerActivity : BaseActivity() {

    companion object {
        fun startActivity(
            context: Context,
            contentId: String,
            contentType: Int
        ) {
            // The extra keys "contentId" and "contentType" must match the names read back from the
            // intent.
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("contentType", contentType)
            context.startActivity(intent)
        }

        /**
         * This starts the player without content extras, for opening the current playback.
         */
        fun startActivity(
            context: Context
        ) {
            val intent = Intent(context, PlayerActivity::class.java)
            context.startActivity(intent)
        }

    }

    lateinit var imgPlayMode: ImageView
    lateinit var imgPlayList: ImageView
    lateinit var imgPlayLrc: ImageView
    lateinit var imgPre : ImageView
    lateinit var imgPlay : ImageView
    lateinit var imgNext : ImageView
    lateinit var txtEffect: TextView
    lateinit var txtPlayer: TextView
    lateinit var imgBack: ImageView
    lateinit var imgCollectionState : ImageView
    lateinit var txtBookTitle: TextView
    lateinit var bookRecyclerView: RecyclerView
    lateinit var seekBar : SeekBar
    lateinit var txtSongName :TextView
    lateinit var txtCurrentTime : TextView
    lateinit var txtTotalTime : TextView
    lateinit var ivCoverBg :ImageView
    lateinit var txtAudioType: TextView
    lateinit var imgCover :ImageView
    lateinit var ivArrows:ImageView
    lateinit var llNormal: LinearLayout
    lateinit var tvNormal: TextView
    lateinit var tvSQ: TextView
    lateinit var tvHQ: TextView
    lateinit var tabLayout: SlidingTabLayout
    lateinit var tvVipNormal: TextView
    lateinit var tvVipSQ: TextView
    lateinit var tvVipHQ: TextView
    lateinit var tvTipHQ: TextView
    lateinit var tvTipSQ: TextView
    lateinit var mLandLayoutContent:ConstraintLayout
    lateinit var mLandLrcView: LrcView
    lateinit var lrcFragment:LrcFragment
    lateinit var viewPortBinding:ActivityPlayerBinding
    lateinit var viewLandBinding:ActivityPlayerLandBinding
    private var lastTempContentId:String? = null
    private var tempLrcUrl: String? = null
    var mCurrentLrcFilePath: String? = null
    lateinit var viewPager:ViewPager
    var pagerAdapter: PlayerPagerAdapter? = null
    private var beginTime: Int = 0
    private var currentPosition : Int = 0
    private var isShowLrcLandScape = false
    private var showLandNormal = false
    private var tempContentId: String? = null
    private var playListFragment: PlayerListFragment? = null
    private var isDragLrc = false
    private var sqCurPlayingTime: Long = 0
    private var popupWindow: PopupWindow? = null
    private var isFirstPlay = true
    /**
     * Seconds always take two digits, so 125000 ms shows as "2:05". Whole hours are not shown.
     */
    private val simpleDateFormat = SimpleDateFormat("m:ss", Locale.SIMPLIFIED_CHINESE)
    var mTitles: Array<String> = arrayOf("歌词", "列表")
    /**
     * -1 means no item has been selected yet. The value is set from playPos on each track change.
     */
    private var selectPotion = -1
    private var isNeedChangePro = true
    private var isFinishInit = false
    var mData: MutableList<ContentSection> = mutableListOf()
    private var playListDialog: PlayListDialog? = null
    lateinit var contentSection: ContentSection
    private val bookAdapter: PlayListBookAdapter by lazy {
        PlayListBookAdapter(R.layout.item_book_player_list, mData)
    }


    var mLrcList: MutableList<LrcBean> = ArrayList()
    /**
     * This reposts itself every 500 ms whether or not music is playing, and only refreshes the
     * lyrics while playing. It keeps running until it is removed from mHandler.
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
            // If mHandler is null, the loop stops after this run.
            mHandler?.postDelayed(this, 500)
        }
    }


    private val iPlayEventListener: IPlayEventListener6 = object : IPlayEventListener6 {
        // When the player stops and clears its list, this screen closes.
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
            // A saved position is applied on the next onPlaying, then cleared to 0 so later play
            // callbacks do not seek back again. A value of 0 means no seek is pending.
            if (sqCurPlayingTime > 0) {
                PlayMusicClient.getInstance().seek(sqCurPlayingTime)
                sqCurPlayingTime = 0
            }
            updataPlayState(true)
        }

        override fun onPlayError(s: String, s1: String) {
            Log.e(TAG, "onPlayError: $s,$s1")
        }

        override fun onPlayPause() {
            updataPlayState(false)
        }

        override fun onResumePlay() {}
        override fun onPlayChange() {
            // Any exception here, such as playPos falling outside playingMusic, ends the callback
            // with no UI update.
            try {
                Log.e("play---pos---evet---",""+PlayMusicClient.getInstance().playingMusic.size)
                Log.e("play---pos---evet---",""+PlayMusicClient.getInstance().playPos)
                selectPotion = PlayMusicClient.getInstance().playPos
                // This entry may be null and is only dereferenced once isFinishInit is true. The
                // lookup below returns early on null, so contentSection keeps its previous value.
                val playObject: ContentSection? = PlayMusicClient.getInstance().playingMusic.get(PlayMusicClient.getInstance().playPos)
                val contentObject = PlayMusicClient.getInstance().playingMusic.get(PlayMusicClient.getInstance().playPos)
                    ?: return
                contentSection = contentObject
                Log.e("content---id",Gson().toJson(contentSection))
                // Before init finishes, only contentSection and the audio type are updated, and
                // the views are left alone.
                if (isFinishInit) {
                    updateMusic(playObject!!)
                    playListFragment?.let { it.adapter?.notifyDataSetChanged()}
                }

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

    var mHandler: Handler? = Handler()
    /**
     * This repeats every second. The seek bar max is reset each tick because the duration changes
     * when the track changes.
     */
    private val runToUpdateProgress = object : Runnable {
        override fun run() {
            val progress: Long = PlayMusicClient.getInstance().curPlayingTime
            val duration: Long = PlayMusicClient.getInstance().duration.toLong()
            if (seekBar != null) {
                seekBar!!.max = duration.toInt()
                seekBar!!.progress = progress.toInt()
                // A negative position is shown as 0:00.
                txtCurrentTime.text = simpleDateFormat.format(if (progress < 0) 0L else progress)
                mHandler!!.postDelayed(this, 1000)
                Log.e("seekbar--->>---222---",""+seekBar!!.max)
                Log.e("seekbar----222---",""+seekBar.max)
            }
        }
    }





    /**
     * Pages follow the order of mFragments, which must be filled before the adapter serves pages.
     * Changing the list later needs notifyDataSetChanged.
     */
    class PlayerPagerAdapter(fragmentManager: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fragmentManager, behavior) {
        var fragmentManager: FragmentManager? = null
        var mFragments = mutableListOf<Fragment>()
        /**
         * p0 must be in the range 0 until mFragments.size.
         */
        override fun getItem(p0: Int): Fragment {
            return mFragments[p0]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

    }


}
