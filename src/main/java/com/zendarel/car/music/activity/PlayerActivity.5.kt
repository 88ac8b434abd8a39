package com.zendarel.car.music.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.DeviceStatusUtil
import com.zendarel.car.music.base.util.ListClickUtil
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.dialog.LoginDialog
import com.zendarel.car.music.dialog.PlayBookListDialog
import com.zendarel.car.music.dialog.PlayListDialog
import com.zendarel.car.music.view.lrc.LrcBean
import com.zendarel.car.music.view.lrc.LrcView
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.PlayMusicClient

class PlayerActivity : BaseActivity() {

    lateinit var ivArrows: ImageView
    lateinit var txtAudioType: TextView
    lateinit var txtSongName: TextView
    lateinit var txtPlayer: TextView
    private var tempContentId: String? = null
    private var tempLrcUrl: String? = null
    private var popupWindow: PopupWindow? = null
    private var playListDialog: PlayListDialog? = null

    lateinit var contentSection: ContentSection
    lateinit var mLandLrcView: LrcView
    lateinit var mLandLayoutContent: ConstraintLayout

    //当前页面（歌词play_list、收藏collect...）:
    private var currentPosition = -1
    //歌词相关提前抽取
    var mLrcList: List<LrcBean>? = null
    var mCurrentLrcFilePath: String? = null


    private var isShowLrcLandScape = false

    override fun onViewClick(v: View?) {
        when (v?.id) {
            com.zendarel.car.music.R.id.img_back ->
                finish()

            com.zendarel.car.music.R.id.img_play -> playMusic()

            com.zendarel.car.music.R.id.img_pre -> playPreMusic()

            com.zendarel.car.music.R.id.img_next -> playNextMusic()

            com.zendarel.car.music.R.id.img_play_mode -> setPlayMode()

            com.zendarel.car.music.R.id.img_cover -> {

                // Lyrics only toggle for contentType 2 and only in landscape; otherwise a cover
                // tap just updates the popup and currentPosition.
                if (contentSection.contentType == 2) {
                    if (ScreenUtils.isLandscape()) {
                        //横屏点击封面展开lrc
                        if (isShowLrcLandScape) {
                            //显示封面
                            mLandLayoutContent.visibility = View.VISIBLE
                            mLandLrcView.visibility = View.GONE
                            isShowLrcLandScape = false
                            // The lyric file path is cleared whenever the cover is shown again.
                            mCurrentLrcFilePath = null
                            // Lyrics are released only when nothing was parsed, so a loaded
                            // mLrcList survives switching back to the cover.
                            if (mLrcList == null || mLrcList!!.isEmpty()) {
                                mLandLrcView.release()
                            }
                        } else {
                            //显示歌词
                            mLandLayoutContent.visibility = View.GONE
                            mLandLrcView.visibility = View.VISIBLE
                            isShowLrcLandScape = true
                            // Lyrics are loaded only when none are parsed yet; otherwise the
                            // existing list is shown again.
                            if (mLrcList == null || mLrcList!!.isEmpty()) {
                                initLandScapeLyricView(tempContentId, tempLrcUrl)
                            }
                        }
                    }
                }

                if (popupWindow != null && popupWindow!!.isShowing) {
                    showAudioTypePop()
                }
                currentPosition = 0

            }

            com.zendarel.car.music.R.id.img_play_lrc -> {
                if (ScreenUtils.isLandscape()) {
                    //横屏点击歌词按钮切换封面与lrc
                    if (isShowLrcLandScape) {
                        //显示封面
                        mLandLayoutContent.visibility = View.VISIBLE
                        mLandLrcView.visibility = View.GONE
                        isShowLrcLandScape = false
                        mCurrentLrcFilePath = null
                        // Same rule as the cover tap: release the view only when no lyrics were
                        // parsed.
                        if (mLrcList == null || mLrcList!!.isEmpty()) {
                            mLandLrcView.release()
                        }
                    } else {
                        //显示歌词
                        mLandLayoutContent.visibility = View.GONE
                        mLandLrcView.visibility = View.VISIBLE
                        isShowLrcLandScape = true
                        // Loads from tempContentId and tempLrcUrl only when mLrcList is null or
                        // empty.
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

            com.zendarel.car.music.R.id.img_play_list -> {

                // Type 2 opens the song play list and sets currentPosition to 1; type 3 opens the
                // book list and leaves currentPosition as it is. Any other type opens nothing.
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

            2131362188 -> {
                //取消收藏、收藏
                //收藏需先登录

                if (!DeviceStatusUtil.isLogin(this)) {
                    LoginDialog.show(this)
                    return
                }
                // collectFlag 1 means already collected, so the tap removes it; any other value
                // adds it.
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

            // Both the label and its container switch to NORMAL.
            com.zendarel.car.music.R.id.tv_normal, com.zendarel.car.music.R.id.ll_normal -> {
                //切换为普通
                changeAudioType(PlayMusicClient.ToneQuality.NORMAL)
            }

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

        var saveTone = 0

        when (quality) {

            PlayMusicClient.ToneQuality.SQ -> {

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
                // Unlike SQ and HQ, which pass the fixed type 2, NORMAL checks against this song's
                // own songBizType.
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
        }

        // Reached only when the permission check passed; a refused click returns early, leaving
        // the quality, the saved setting and the popup unchanged.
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

        // The quality label and arrow are hidden only when all three play URLs are null; one URL
        // is enough to show them.
        if (contentSection.playBqUrl == null &&
            contentSection.playHqUrl == null &&
            contentSection.playSqUrl == null
        ) {
            txtAudioType.visibility = View.GONE
            ivArrows.visibility = View.GONE
        } else {
            txtAudioType.visibility = View.VISIBLE
            ivArrows.visibility = View.VISIBLE
            // The label reflects the quality that will actually play after fallback, which may be
            // lower than the one chosen.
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
        // A null tone quality counts as NORMAL; the steps below then step down to the best quality
        // this content has a URL for.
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

}
