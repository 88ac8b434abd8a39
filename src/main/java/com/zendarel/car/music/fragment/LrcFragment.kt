/*
 * Shows timed lyrics for the playing track in an LrcView and keeps that view refreshing. initView
 * reads contentId and lrcUrl from the arguments, passes rectangle taps on the view to
 * PlayerActivity.triangleClick, and calls initLyricView. initLyricView fetches the lyric file
 * through LrcRequest and loads the parsed lines into the view on the UI thread, or shows the
 * no-lyrics state on error or a null URL. onEventPlaying repeats that load for PlayerProxy's
 * current track. After each onResume, mUpdateLrc reposts itself every 500 ms on PlayerActivity's
 * handler and refreshes only while playing; onDestroy removes it and unregisters the listener
 * registered in getLayoutID.
 */
package com.zendarel.car.music.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.zendarel.car.music.R
import com.zendarel.car.music.activity.PlayerActivity
import com.zendarel.car.music.base.base.CommonFragment
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.view.lrc.LrcBean
import com.zendarel.car.music.view.lrc.LrcParse
import com.zendarel.car.music.view.lrc.LrcRequest
import com.zendarel.car.music.view.lrc.LrcView
import com.rich.homeplatformlibrary.http.utils.HttpUtils
import com.rich.player.sdk.IPlayEventListener6
import com.rich.player.sdk.PlayMusicClient

/**
 *  description :歌词解析
 */
class LrcFragment : CommonFragment() {
    /**
     * Handler() without a looper binds to the looper of the thread that creates the fragment; it
     * only runs the delayed no-lyrics update below.
     */
    private var mHandler = Handler()
    private var lrcUrl: String? = null
    private lateinit var contentId: String
    /**
     * Holds the lines from the most recent file read; it is reassigned even when the parse is
     * empty, but the view only receives it when it is non-empty.
     */
    var list: List<LrcBean> = ArrayList()

    /**
     * Reloads lyrics for the current track; with no current track nothing changes. Because of the
     * path check in initLyricView, an unchanged lyric file is neither cleared nor read again.
     */
    fun onEventPlaying() {
        println("===>onEventPlaying call...")
        val curMusicInfo = PlayerProxy.getCurMusicInfo()
        if (curMusicInfo != null) {
            initLyricView(curMusicInfo.contentId, curMusicInfo.lrcUrl)
        }
    }

    fun onEventPlayPause() {
        println("===>onEventPlayPause call...")

    }

    fun onEventChange() {
        println("===>onEventChange call...")
    }


    override fun useBusUtils(): Boolean {
        return true
    }

    override fun getLayoutID(): Int {
        // Registration happens when the layout id is requested and is undone in onDestroy.
        PlayMusicClient.getInstance().registerPlayEventListener(iPlayEventListener)
        return R.layout.fragment_lrc
    }

    companion object {
        fun newInstance(): LrcFragment {
            return LrcFragment()
        }

        /**
         * contentId is stored with putSerializable and read back with getString in initView; this
         * works because a String is Serializable and both calls use the same Bundle entry.
         */
        fun newInstance(contentId: String, lrcUrl: String?): LrcFragment {
            val lrcFragment = LrcFragment()
            val bundle = Bundle()
            bundle.putString("lrcUrl", lrcUrl)
            bundle.putSerializable("contentId", contentId)
            lrcFragment.arguments = bundle
            return lrcFragment
        }
    }

    /**
     * Reposts itself every 500 ms even when playback is paused or the view is gone; only the
     * refresh is skipped in those cases.
     */
    private val mUpdateLrc: Runnable = object : Runnable {
        override fun run() {
            //更新歌词
            view?.findViewById<LrcView>(R.id.lrc_view)?.apply {
                val playMusicClient = PlayMusicClient.getInstance()
                if (playMusicClient.isPlaying()) {
                    refresh()
                }
            } ?: LogUtils.e(TAG, "mUpdateLrc mLrcView==null")
            (activity as PlayerActivity?)?.mHandler?.postDelayed(this, 500)
        }
    }

    /**
     * Path of the lyric file that LrcRequest returned last; a callback with the same path is
     * ignored, so a repeated load does not clear and re-read the view.
     */
    internal var mCurrentLrcFilePath: String? = null
    override fun initView() {
        lrcUrl = arguments?.getString("lrcUrl")
        // Both !! throw unless the fragment came from the two-argument newInstance, because the
        // no-argument version sets no arguments.
        contentId = arguments!!.getString("contentId")!!
        // A quick second tap is dropped, and the tapped position is passed on to the host
        // PlayerActivity.
        view!!.findViewById<LrcView>(R.id.lrc_view).setOnRetangleClickListener(object :
            LrcView.OnRetangleClickLisener {
            override fun onClick(position: Int) {
                if (ClickUtil.isFastClick()) {
                    return
                }
                println("===>setOnRetangleClickListener fragment...")
                println("===>拖动歌词进度fragment：" + LrcParse.formateTime(position.toLong()))
                (activity as PlayerActivity?)?.triangleClick(position)
            }
        })
        initLyricView(contentId, lrcUrl)
    }

    /**
     * Public so that onEventPlaying can reload for a new track; contentId and lrcUrl go to
     * LrcRequest unchanged.
     */
    fun initLyricView(contentId: String, lrcUrl: String?) {
        if (lrcUrl != null) {
            LrcRequest.getLyrics(contentId,
                lrcUrl,
                object : LrcRequest.LrcCallBack {
                    override fun callback(lrcFilePath: String) {
                        // Example: the same path as last time leaves the view untouched; a new
                        // path clears the view now, then reads and sets the lines on the UI
                        // thread.
                        if (!TextUtils.equals(mCurrentLrcFilePath, lrcFilePath)) {
                            view?.findViewById<LrcView>(R.id.lrc_view)?.clearLrc()
                            HttpUtils.runOnUiThread(object : Runnable {
                                override fun run() {
                                    // The view may be gone by the time this runs on the UI thread,
                                    // so it is looked up again here.
                                    if (view?.findViewById<LrcView>(R.id.lrc_view) == null) {
                                        LogUtils.e(
                                            TAG,
                                            "updateLrc() failed:mLrcView==null"
                                        )
                                        return
                                    }
                                    // An empty path clears the view instead of trying to read a
                                    // file.
                                    if (TextUtils.isEmpty(
                                            lrcFilePath
                                        )
                                    ) {
                                        view!!.findViewById<LrcView>(R.id.lrc_view).clearLrc()
                                    } else {
                                        list = view!!.findViewById<LrcView>(R.id.lrc_view).readFile(
                                            lrcFilePath
                                        )
                                        // An empty parse leaves the view cleared instead of
                                        // handing it an empty list.
                                        if (list.isNotEmpty()) {
                                            view!!.findViewById<LrcView>(R.id.lrc_view).setLrcs(list)
                                        }
                                    }
                                }
                            })
                        }
                        // Recorded after the comparison, including an empty path, so the next
                        // callback is compared against this one.
                        mCurrentLrcFilePath =
                            lrcFilePath
                    }

                    // A fetch error shows the no-lyrics state and keeps mCurrentLrcFilePath, so a
                    // later callback with that same path is still skipped.
                    override fun error(msg: String) {
                        view?.findViewById<LrcView>(R.id.lrc_view)?.clearLrc()
                        view?.findViewById<LrcView>(R.id.lrc_view)?.noLyrics()
                    }
                })
        } else {
            LogUtils.e(TAG, "lrcUrl==null")
            // view? lets the delayed update skip quietly if the view is gone before the 100 ms
            // pass.
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    view?.findViewById<LrcView>(R.id.lrc_view)?.clearLrc()
                    view?.findViewById<LrcView>(R.id.lrc_view)?.noLyrics()
                }
            }, 100)
        }
    }


    /**
     * The casts have no ?, so the host must be a PlayerActivity with a non-null mHandler. Removing
     * before posting leaves one pending copy: the first tick comes 1000 ms after resume, then one
     * every 500 ms.
     */
    override fun onResume() {
        super.onResume()
        (activity as PlayerActivity).mHandler!!.removeCallbacks(mUpdateLrc)
        (activity as PlayerActivity).mHandler!!.postDelayed(mUpdateLrc, 1000)
    }

    override fun findView() {
    }

    override fun initEvent() {
    }

    override fun initLocalData() {
    }

    override fun initServerData() {
    }

    override fun onViewClick(v: View) {
    }

    /**
     * mUpdateLrc is removed only here, so after onPause it keeps reposting until onDestroy or the
     * next onResume resets it.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayMusicClient.getInstance().unRegisterPlayEventListener(iPlayEventListener)
        (activity as PlayerActivity?)?.mHandler?.removeCallbacks(mUpdateLrc)
    }

    /**
     * Every callback body is empty, so this listener only stays registered with the player client
     * from getLayoutID until onDestroy.
     */
    private val iPlayEventListener: IPlayEventListener6 =
        object : IPlayEventListener6 {
            override fun onPlayChange() {
            }

            override fun onPreChange() {
            }

            override fun onPlaying() {
            }

            override fun onPlayPause() {

            }

            override fun onStopPlay() {

            }

            override fun onResumePlay() {

            }

            override fun onSeekComplete(position: String) {


            }

            override fun onBufferChange(arg0: String) {
            }

            override fun onPlayListReSet(arg0: String) {
            }

            override fun onPlayListEnd() {
            }

            override fun onPlayError(arg0: String, arg1: String) {
            }

            override fun onPlayModeCustom(arg0: Int) {
            }

            override fun onStopAndClear() {

            }

            override fun onOtherMessage(arg0: String, arg1: String) {
            }

        }
}
