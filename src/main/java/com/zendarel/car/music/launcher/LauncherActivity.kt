/*
 * Acts as a pass-through screen: it reads an integer ACTION extra from the launching intent, opens
 * the matching screen or starts playback, then closes itself. The recent, collection and song
 * actions first check login and, if logged out, open MainActivity with SHOW_LOG set instead. The
 * recent and collection screens are started with BACK_TO_MAIN true, and needGoMain opens
 * MainActivity for any intent carrying that flag.
 */
package com.zendarel.car.music.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.zendarel.car.music.R
import com.zendarel.car.music.activity.LatelyPlayActivity
import com.zendarel.car.music.activity.MainActivity
import com.zendarel.car.music.activity.MyCollectionActivity
import com.zendarel.car.music.activity.SongListDetailActivity
import com.zendarel.car.music.base.util.DeviceStatusUtil
import com.zendarel.car.music.base.util.PlayUtil
import com.rich.homeplatformlibrary.bean.Content

class LauncherActivity : AppCompatActivity() {

    companion object {
        const val ACTION = "ACTION"
        const val SONG_LIST_ID = "SONG_LIST_ID"
        const val SONG_LIST_NAME = "SONG_LIST_NAME"
        const val SONG_INFO = "SONG_INFO"
        const val BACK_TO_MAIN = "BACK_TO_MAIN"

        private const val ACTION_RECENT = 1
        private const val ACTION_COLLECTION = 2
        private const val ACTION_SONG = 3
        private const val ACTION_SONG_SHEET = 4

        /**
         * The extra defaults to false, so an intent without BACK_TO_MAIN never starts
         * MainActivity.
         */
        @JvmStatic
        fun needGoMain(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(BACK_TO_MAIN, false)) {
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        checkStart(intent)
        // Each branch issues its startActivity before this call, so the launcher closes right
        // after routing and does not stay on the back stack.
        finish()
    }

    private fun showLogIn() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("SHOW_LOG", true))
    }

    private fun checkStart(intent: Intent) {
        // A missing ACTION reads as 0, which matches no branch, so the activity just closes with
        // nothing opened.
        when (intent.getIntExtra(ACTION, 0)) {
            ACTION_RECENT -> {
                if (!DeviceStatusUtil.isLogin(this)) {
                    showLogIn()
                } else {
                    //最近播放
                    startActivity(Intent(this, LatelyPlayActivity::class.java).putExtra(BACK_TO_MAIN, true))
                }
            }
            ACTION_COLLECTION -> {
                if (!DeviceStatusUtil.isLogin(this)) {
                    showLogIn()
                } else {
                    //我收藏的
                    startActivity(Intent(this, MyCollectionActivity::class.java).putExtra(BACK_TO_MAIN, true))
                }
            }
            ACTION_SONG -> {
                if (!DeviceStatusUtil.isLogin(this)) {
                    showLogIn()
                } else {
                    //播放歌曲
                    val songInfo = ArrayList<Content>()
                    // Any exception from parsing or from the cast is caught and logged here,
                    // leaving songInfo empty so the toast below is shown instead.
                    try {
                        songInfo.addAll(
                            GsonUtils.fromJson<Any>(intent.getStringExtra(SONG_INFO), object : TypeToken<ArrayList<Content>>() {}.type) as Collection<Content>
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (songInfo.isEmpty()) {
                        ToastUtils.showShort("缺少歌曲信息")
                    } else {
                        // Playback starts at index 0, the first song of the parsed list, before
                        // MainActivity is opened.
                        PlayUtil.playAll(this, songInfo, 0)
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
            }
            ACTION_SONG_SHEET -> {
                //播放歌单
                if (intent.getIntExtra(SONG_LIST_ID, -1) == -1) {
                    ToastUtils.showShort("缺少歌单信息")
                    return
                }
                SongListDetailActivity.startActivityWithLauncher(
                        this,
                        intent.getIntExtra(SONG_LIST_ID, 0),
                        intent.getStringExtra(SONG_LIST_NAME) ?: ""
                )
            }
        }
    }
}
