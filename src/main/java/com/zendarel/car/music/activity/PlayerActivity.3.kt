package com.zendarel.car.music.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.databinding.ActivityPlayerBinding
import com.zendarel.car.music.databinding.ActivityPlayerLandBinding
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.PlayMusicClient
import java.text.SimpleDateFormat
import java.util.Locale

class PlayerActivity : BaseActivity() {
    lateinit var contentSection: ContentSection
    lateinit var viewLandBinding: ActivityPlayerLandBinding
    lateinit var viewPortBinding: ActivityPlayerBinding
    lateinit var imgBack: ImageView
    lateinit var imgCollectionState: ImageView
    lateinit var ivCoverBg: ImageView
    lateinit var imgCover: ImageView
    lateinit var txtSongName: TextView
    lateinit var txtPlayer: TextView
    lateinit var imgPre: ImageView
    lateinit var imgPlay: ImageView
    lateinit var imgNext: ImageView
    lateinit var txtCurrentTime: TextView
    lateinit var txtTotalTime: TextView
    lateinit var txtEffect: TextView
    lateinit var txtAudioType: TextView
    lateinit var imgPlayMode: ImageView
    lateinit var seekBar: SeekBar
    lateinit var ivArrows: ImageView

    private var sqCurPlayingTime: Long = 0
    private var isFirstPlay = true
    private val simpleDateFormat = SimpleDateFormat("m:ss", Locale.SIMPLIFIED_CHINESE)

    /**
     * Requires contentSection and the binding for the current orientation to be set first; only
     * that binding is read, so the other one can stay uninitialized.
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
        // Local content gets no audio-quality picker, so setCurAudioType runs only for online
        // content.
        if (contentSection.isLocal) {
            ivArrows.visibility = View.GONE
            txtAudioType.visibility = View.GONE
        } else {
            ivArrows.visibility = View.VISIBLE
            txtAudioType.visibility = View.VISIBLE
            setCurAudioType()
        }
        txtEffect.text = curEffectSetting
        // Every control sends its clicks to this activity, which tells them apart by view.
        txtAudioType.setOnClickListener(this@PlayerActivity)
        imgBack.setOnClickListener(this@PlayerActivity)
        imgPlay.setOnClickListener(this@PlayerActivity)
        imgPre.setOnClickListener(this@PlayerActivity)
        imgNext.setOnClickListener(this@PlayerActivity)
        imgCollectionState.setOnClickListener(this@PlayerActivity)
        imgPlayMode.setOnClickListener(this@PlayerActivity)
        txtEffect.setOnClickListener(this@PlayerActivity)
        imgCover.setOnClickListener(this@PlayerActivity)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, so progress set from code does not seek the player
                // back to itself.
                if (fromUser) {
                    // Before the first play starts, the dragged position is also kept in
                    // sqCurPlayingTime.
                    if (isFirstPlay) {
                        sqCurPlayingTime = progress.toLong()
                    }
                    PlayMusicClient.getInstance().seek(progress)
                    // Progress is formatted as milliseconds, e.g. 125000 shows as 2:05.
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
            // With no saved mode, the player's current repeat mode is shown.
            setModelView(PlayMusicClient.getInstance().repeatMode)
        }

    }

}
