package com.zendarel.car.music.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.SlidingTabLayout
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.EffectHelper
import com.zendarel.car.music.databinding.ActivityPlayerLandBinding
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.dialog.PlayListDialog
import com.zendarel.car.music.view.lrc.LrcBean
import com.zendarel.car.music.view.lrc.LrcParse
import com.zendarel.car.music.view.lrc.LrcView
import com.zendarel.car.music.view.lrc.OnComfirmListener
import com.rich.homeplatformlibrary.bean.ContentSection

class PlayerActivity : BaseActivity() {
    private var showLandNormal = false
    private var currentPosition = 0
    private var playListDialog: PlayListDialog? = null
    /**
     * True while the lyric view, not the content pane, is showing in landscape.
     */
    private var isShowLrcLandScape = false

    /*歌词拖拽相关*/
    private var isDragLrc = false
    private var beginTime = 0

    lateinit var contentSection: ContentSection
    lateinit var viewLandBinding: ActivityPlayerLandBinding
    lateinit var mLandLayoutContent: ConstraintLayout
    lateinit var mLandLrcView: LrcView
    lateinit var imgPlayList: ImageView
    lateinit var imgPlayLrc: ImageView

    //歌词文件
    var mCurrentLrcFilePath: String? = null


    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPager: ViewPager
    lateinit var txtEffect: TextView
    lateinit var imgPlayMode: ImageView

    //书籍
    lateinit var bookRecyclerView: RecyclerView
    lateinit var txtBookTitle: TextView

    var mLrcList: MutableList<LrcBean>? = null

    /**
     * Precondition: contentSection, txtEffect and imgPlayMode must already be set. This method
     * reads those lateinit fields but never assigns them.
     */
    private fun initPortView() {
        tabLayout = findViewById(R.id.tab)
        viewPager = findViewById(R.id.viewpager)
        txtBookTitle = findViewById(R.id.txt_book_title)
        bookRecyclerView = findViewById(R.id.rv_book)

        // Type 3 shows the book list in place of the tab pager and hides the effect and play-mode
        // controls.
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



    private fun getCurEffectSetting(): String {
        val effectInfo = EffectHelper.getEffectInfo(
            SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING", "origin")
        )
        return effectInfo.name
    }

    private fun initLandView() {
        mLandLayoutContent = viewLandBinding.layoutContent
        mLandLrcView = viewLandBinding.lrcView
        imgPlayList = viewLandBinding.imgPlayList
        imgPlayLrc = viewLandBinding.imgPlayLrc

        mLandLrcView.setOnRetangleClickListener(object : LrcView.OnRetangleClickLisener{
            override fun onClick(time: Int) {
                // Rapid repeated taps are dropped so one drag can't trigger several seeks or play
                // calls.
                if (ClickUtil.isFastClick()){return}
                println("===>setOnRetangleClickListener activity...")
                triangleClick(time)
            }
        })

        // Acts only while lyrics fill the landscape screen. It switches back to the content pane
        // and forgets the lyric file path. The view is released only when no lyric lines were
        // parsed.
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
        // Songs open on the content pane when showLandNormal is set. Otherwise lyrics open at
        // position 0, and any other position opens the content pane plus the play list dialog.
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
            // Types other than 2 and 3 leave every visibility unchanged.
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
     * If already playing, seek at once and clear isDragLrc. Otherwise the dragged time is kept in
     * beginTime and playback is started, leaving isDragLrc true. The load dialog is shown on both
     * paths.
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

}
