package com.zendarel.car.music.activity

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.proxy.HttpProxy
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.fragment.PlayerListFragment
import com.zendarel.car.music.view.lrc.LrcRequest
import com.zendarel.car.music.view.lrc.LrcRow
import com.rich.gson.Gson
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.homeplatformlibrary.bean.ExtendInfo
import com.rich.homeplatformlibrary.bean.Result
import com.rich.homeplatformlibrary.sdk.ResultCallback
import com.rich.player.sdk.PlayMusicClient
import java.text.SimpleDateFormat
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation

class PlayerActivity : BaseActivity() {
    lateinit var contentSection: ContentSection
    lateinit var imgCollectionState: ImageView
    lateinit var imgCover: ImageView
    lateinit var imgPlayMode: ImageView
    private var isFinishInit = false
    lateinit var ivCoverBg: ImageView
    private var playListFragment: PlayerListFragment? = null
    private var popupWindow: PopupWindow? = null
    lateinit var seekBar: SeekBar
    lateinit var txtCurrentTime: TextView
    lateinit var txtPlayer: TextView
    lateinit var txtSongName: TextView
    lateinit var txtTotalTime: TextView
    /**
     * Formats millisecond positions as minutes and seconds. With a default zone a whole number of
     * hours from UTC, 210000 shows as 3:30.
     */
    private val simpleDateFormat = SimpleDateFormat("m:ss", Locale.SIMPLIFIED_CHINESE)
    private val mUpdateLrc: Runnable
    var mHandler: Handler
    private val runToUpdateProgress: Runnable

    /**
     * 横屏歌词
     */
    private fun initLandScapeLyricView(contentId: String?, lrcUrl: String?) {
        // Both the content id and the lyric URL are required; otherwise the view shows no lyrics.
        if (!contentId.isNullOrEmpty() && !lrcUrl.isNullOrEmpty()) {
            LrcRequest.getLyrics(contentId, lrcUrl, object : LrcRequest.LrcCallBack {
                override fun onLrcLoaded(lrcRows: List<LrcRow>?) {
                    // Null and empty results are both treated as no lyrics.
                    if (lrcRows.isNullOrEmpty()) {
                        // Both outcomes go through mHandler with the same 100 ms delay, as does
                        // the missing-URL case.
                        mHandler.postDelayed({
                            mLandLrcView.clearLrc()
                            mLandLrcView.noLyrics()
                        }, 100)
                    } else {
                        mHandler.postDelayed({
                            mLandLrcView.setLrcRows(contentId, lrcRows)
                            mLandLrcView.startPlay()
                        }, 100)
                    }
                }
            })
        } else {
            LogUtils.e(TAG, "lrcUrl==null")
            mHandler.postDelayed({
                mLandLrcView.clearLrc()
                mLandLrcView.noLyrics()
            }, 100)
        }
    }

    override fun onResume() {
        super.onResume()
        if (ScreenUtils.isLandscape()) {
            // Removed before posting, so repeated resumes never queue a second lyric updater.
            mHandler.removeCallbacks(mUpdateLrc)
            mHandler.postDelayed(mUpdateLrc, 1000)
        }
    }

    private fun setMusicEffect() {
        startActivity(Intent(this, MusicEffectActivity::class.java))
    }

    private fun setPlayMode() {
        //        0:顺序播放
        //        1:单曲循环
        //        2:随机播放
        var mode = if (SPUtils.getInstance().getInt("PLAY_MODE", -1) > -1) {
            SPUtils.getInstance().getInt("PLAY_MODE", -1)
        } else {
            PlayMusicClient.getInstance().repeatMode
        }
        // The stored PLAY_MODE wins over the client's repeatMode once one has been saved (-1 means
        // none yet). contentType 3 always resets to 0; otherwise the mode cycles 0→1→2→0, e.g. 2
        // becomes (2 + 1) % 3 = 0.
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
        // Saved after applying, so the next tap cycles from this value.
        SPUtils.getInstance().put("PLAY_MODE", mode)
    }

    private fun setModelView(mode: Int) {
        if (mode == 0) {
            imgPlayMode.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_play_cycle))
        } else if (mode == 1) {
            imgPlayMode.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_play_single_circle))
        } else if (mode == 2) {
            imgPlayMode.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_play_random))
        }
    }

    private fun addCollect() {
        // Local songs are rejected before any request is sent.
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

            // Failures are ignored: the icon stays as it was and nothing is shown.
            override fun onFailed(s: String?, s1: String?) {}
            override fun onFinish() {}
        })
    }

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

    private fun playMusic() {
        if (PlayMusicClient.getInstance().isPlaying) {
            PlayMusicClient.getInstance().pause()
        } else {
            PlayMusicClient.getInstance().play()
        }
    }

    private fun playPreMusic() {
        // An open popup is closed before the song changes.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        PlayerProxy.preSong(false)
        playListFragment?.adapter?.notifyDataSetChanged()
    }

    private fun playNextMusic() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        PlayerProxy.nextSong(false)
        playListFragment?.adapter?.notifyDataSetChanged()
        val mData = PlayMusicClient.getInstance().playingMusic
        Log.e("mData---", Gson().toJson(mData))
    }

    private fun updataPlayState(isPlay: Boolean) {
        // Wrapped in runOnUiThread, so the icon change and handler calls always run on the main
        // thread whatever thread calls this.
        runOnUiThread {
            if (isPlay) {
                imgPlay.setImageResource(R.mipmap.icon_btn_player_pause)
                // Removing first keeps a single progress loop; pausing removes it, which stops
                // progress updates.
                mHandler.removeCallbacks(runToUpdateProgress)
                mHandler.post(runToUpdateProgress)
            } else {
                imgPlay.setImageResource(R.mipmap.icon_play_red)
                mHandler.removeCallbacks(runToUpdateProgress)
            }
        }
    }

    private fun updateMusic(musicInfo: ContentSection?) {
        // A null section leaves the screen unchanged.
        if (musicInfo == null) return
        // Only a collectFlag of 1 counts as collected.
        if (1 == musicInfo.collectFlag) {
            imgCollectionState.setImageResource(R.mipmap.icon_collection_select)
        } else {
            imgCollectionState.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_collection_normal))
        }

        // The same picture is loaded twice: blurred (radius 25, sampling 8) for the background,
        // and plain for the cover.
        Glide.with(applicationContext).load(musicInfo.pic)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8))).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCoverBg)

        Glide.with(applicationContext).load(musicInfo.pic)
                .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imgCover)

        val currentTime = PlayMusicClient.getInstance().curPlayingTime
        // isLocal, duration and contentType are read from contentSection, not from musicInfo.
        val totalTime: Long = if (contentSection.isLocal) {
            contentSection.duration.toLong()
        } else {
            val playerDuration = PlayMusicClient.getInstance().duration
            // Fall back to the section's "HH:mm:ss" duration when the player reports none
            if (playerDuration.toInt() == 0 && ObjectUtils.isNotEmpty(contentSection.duration)) SimpleDateFormat("HH:mm:ss").parse(contentSection.duration).time else playerDuration
        }

        // The max is left unchanged when no positive total is known; it is set from the player's
        // duration.
        if (totalTime > 0) {
            seekBar.max = PlayMusicClient.getInstance().duration.toInt()
        }
        seekBar.progress = currentTime.toInt()
        // A negative position is shown as 0.
        txtCurrentTime.text = simpleDateFormat.format(if (currentTime < 0) 0L else currentTime)
        // A zero total leaves the previous total text in place.
        if (totalTime.toInt() != 0) {
            txtTotalTime.text = simpleDateFormat.format(totalTime)
        }
        txtSongName.text = musicInfo.contentName
        if (contentSection.contentType == 2) {
            // An empty singer list shows "未知"; otherwise the first entry is cast to ExtendInfo.
            txtPlayer.text = if (musicInfo.singer == null || musicInfo.singer.size == 0) "未知" else (musicInfo.singer[0] as ExtendInfo).name
        } else if (contentSection.contentType == 3) {
            // Without an author, the previous text is kept.
            if (musicInfo.author != null && musicInfo.author.size != 0)
                txtPlayer.text = musicInfo.author[0]
        }
        Log.e("updateMusic---", Gson().toJson(musicInfo))
        // Runs only while isFinishInit is false. Remote songs load details. Local songs build the
        // pager, and only in portrait.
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
}
