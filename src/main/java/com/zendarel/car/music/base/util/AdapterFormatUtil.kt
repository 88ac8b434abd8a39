/*
 * Maps list-row data to display values for adapters. It joins author lists into one string, and it
 * turns a content id into highlight colours, a background and playing-icon visibility by comparing
 * it with the content id of PlayerProxy's current music info. It also shortens duration strings,
 * and it gives selected and unselected SVIP plan rows their drawables and colours, which also
 * depend on SkinUtil's night mode. The object keeps no state, and the methods that read player or
 * skin state read it at call time, so adapters must rebind rows to refresh them.
 */
package com.zendarel.car.music.base.util

import com.blankj.utilcode.util.ResourceUtils
import com.zendarel.car.music.R
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.skin.SkinUtil

object AdapterFormatUtil {

    /**
     * Joins with a single space; a null or empty list gives an empty string.
     */
    @JvmStatic
    fun formatAuthor(authors: List<String>?): String {
        return formatAuthor(authors, " ")
    }

    /**
     * Keeps list order, e.g. ["A", "B"] with " / " gives "A / B".
     */
    @JvmStatic
    fun formatAuthor(authors: List<String>?, separator: String): String {
        if (authors.isNullOrEmpty()) {
            return ""
        }
        return authors.joinToString(separator = separator)
    }

    fun formatTextColor(contentId: String?): Int {
        // A row counts as current when its id equals the current track's id, even while paused; by
        // Kotlin equality a null contentId matches a current track whose contentId is also null.
        val playing = PlayerProxy.getCurMusicInfo() != null && PlayerProxy.getCurMusicInfo().contentId == contentId
        return if (playing) {
            R.color.color_FFFC3462
        } else {
            SkinUtil.getColorRes(R.color.item_title)
        }
    }

    fun formatAuthorTextColor(contentId: String?): Int {
        // Same current-track test as formatTextColor; only the colour for other rows differs.
        val playing = PlayerProxy.getCurMusicInfo() != null && PlayerProxy.getCurMusicInfo().contentId == contentId
        return if (playing) {
            R.color.color_FFFC3462
        } else {
            SkinUtil.getColorRes(R.color.item_title_send)
        }
    }

    fun getIvPlayingVisible(contentId: String?): Boolean {
        // Unlike the colour methods, this also requires PlayerProxy.isPlaying(), so a paused
        // current track hides the playing icon.
        return if (PlayerProxy.isPlaying() && PlayerProxy.getCurMusicInfo() != null && PlayerProxy.getCurMusicInfo().contentId == contentId) {
            true
        } else false
    }

    fun getItemBg(contentId: String): Int {
        return if (PlayerProxy.getCurMusicInfo() != null && PlayerProxy.getCurMusicInfo().contentId == contentId) {
            R.drawable.shape_singer_detail_playing_item_check_bg
        } else {
            R.drawable.shape_singer_detail_playing_item_uncheck_bg
        }
    }

    /**
     * Drops a leading "00" plus the separator after it, e.g. "00:03:25" becomes "03:25", while
     * "01:03:25" is returned unchanged; the input needs at least two characters.
     */
    fun formatDurationStr(duration: String): String {
        val first2 = duration.substring(0, 2)
        var result: String = duration
        if (first2 == "00") {
            result = duration.substring(3, duration.length)
        }
        return result
    }

    fun getSVIPItemBg(selectPosition: Int, layoutPosition: Int): Int {
        // Drawables are looked up by name at runtime; the selected one is the same in night mode.
        return if (layoutPosition == selectPosition) {
            ResourceUtils.getDrawableIdByName("shape_open_svip_item_check_bg")
        } else {
            ResourceUtils.getDrawableIdByName(if (SkinUtil.isNightMode()) "shape_open_svip_item_uncheck_bg_night" else "shape_open_svip_item_uncheck_bg")
        }
    }

    fun getSVIPItemColor(selectPosition: Int, layoutPosition: Int): Int {
        // Night mode is checked before selection, so at night every row gets one colour whatever
        // its position.
        return if (SkinUtil.isNightMode()) {
            R.color.color_7C5949
        } else if (layoutPosition == selectPosition) {
            R.color.color_ff10161d
        } else {
            R.color.color_ffe4c7b9
        }
    }

    fun getSVIPItemPriceColor(selectPosition: Int, layoutPosition: Int): Int {
        return if (SkinUtil.isNightMode()) {
            R.color.color_FFFC3462
        } else if (layoutPosition == selectPosition) {
            R.color.color_ff10161d
        } else {
            R.color.color_ffe4c7b9
        }
    }

    /**
     * Only the unit "月" gets the measure word, e.g. 3 with "月" gives "3个月", while 1 with "年" gives
     * "1年".
     */
    fun getSVIPDesc(buyTime: Int, timeUnit: String?): String {
        return when (timeUnit) {
            "月" -> {
                "${buyTime}个${timeUnit}"
            }
            else -> {
                "${buyTime}${timeUnit}"
            }
        }
    }

    /**
     * Returns the last index, so 3 pictures give 2, and both empty and single-item lists give 0.
     */
    fun formatBookPic(pic: List<String>): Int {
        return if (pic.isNotEmpty()) {
            pic.size - 1
        } else 0
    }
}
