/*
 * Loads a lyric file path from LrcRequest into PlayerActivity's landscape lyric view, or shows the
 * no-lyrics state on error. A path that differs from activity.mCurrentLrcFilePath clears the view
 * and reloads it on the UI thread. An empty path or an empty parsed list leaves the view cleared.
 * lastTempContentId is set only after lines are actually shown.
 */
package com.zendarel.car.music.activity

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.zendarel.car.music.view.lrc.LrcRequest
import com.rich.homeplatformlibrary.http.utils.HttpUtils

class LandLyricCallback(private val activity: PlayerActivity, private val contentId: String) :
    LrcRequest.LrcCallBack {
    override fun callback(lrcFilePath: String) {
        val isSame = TextUtils.equals(activity.mCurrentLrcFilePath, lrcFilePath)
        if (!isSame) {
            activity.mLandLrcView?.clearLrc()
            HttpUtils.runOnUiThread {
                if (activity.mLandLrcView == null) {
                    LogUtils.e(activity.TAG, "updateLrc() failed:mLrcView==null")
                } else {
                    //check lrcFilePath whether is null or empty
                    if (TextUtils.isEmpty(lrcFilePath)) {
                        activity.mLandLrcView.clearLrc()
                        return@runOnUiThread
                    }
                    // The parsed lines are kept on the activity as well as handed to the view.
                    activity.mLrcList = activity.mLandLrcView.readFile(lrcFilePath)
                    if (activity.mLrcList.isNullOrEmpty()) {
                        return@runOnUiThread
                    }
                    activity.mLandLrcView.setLrcs(activity.mLrcList)
                    activity.lastTempContentId = contentId
                }
            }
        }
        // Recorded right away, before the posted block runs. A second callback with the same path
        // therefore skips the reload even if the first load produced no lines.
        activity.mCurrentLrcFilePath = lrcFilePath
    }

    override fun error(msg: String) {
        activity.mLandLrcView.clearLrc()
        activity.mLandLrcView.noLyrics()
    }
}
