/*
 * Shows two theme rows and switches the skin library between its default theme and night mode when
 * the inactive row is tapped. Each tap handler checks SkinManager's current mode, switches it,
 * then calls initSkin, which redraws the check marks and label colours from that mode;
 * onThemeUpdate repeats the redraw.
 */
package com.zendarel.car.music.activity

import android.view.View
import android.widget.TextView

import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.ClickUtil

import solid.ren.skinlibrary.loader.SkinManager

class ThemeActivity : CommonActivity() {
    /**
     * Views are looked up once on first access and cached by lazy, so they must not be read before
     * the activity's layout is set.
     */
    private val ivBack by lazy { findViewById<View>(R.id.iv_back) }
    private val title by lazy { findViewById<TextView>(R.id.tv_title) }

    private val night by lazy { findViewById<View>(R.id.night) }
    private val white by lazy { findViewById<View>(R.id.white) }
    private val nightCheck by lazy { findViewById<View>(R.id.night_check) }
    private val whiteCheck by lazy { findViewById<View>(R.id.white_check) }
    private val nightTxt by lazy { findViewById<TextView>(R.id.night_txt) }
    private val whiteTxt by lazy { findViewById<TextView>(R.id.white_txt) }

    override fun findView() {
        ivBack.setOnClickListener {
            // Taps for which ClickUtil.isFastClick returns true are dropped, so rapid double taps
            // don't trigger repeated back navigation.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            onBackPressed()
        }
        title.text = "界面模式"
        // The night row stands for the default theme: it acts only while night mode is on, and
        // then restores the default.
        night.setOnClickListener {
            if (!SkinManager.getInstance().isNightMode()) {
                return@setOnClickListener
            }
            SkinManager.getInstance().restoreDefaultTheme()
            initSkin()
        }
        white.setOnClickListener {
            if (SkinManager.getInstance().isNightMode()) {
                return@setOnClickListener
            }
            SkinManager.getInstance().nightMode()
            initSkin()
        }
        initSkin()
    }

    private fun initSkin() {
        // Outside night mode the night row is marked active: its check shows and its label takes
        // the item_title_send colour, while the white row gets item_title.
        if (!SkinManager.getInstance().isNightMode()) {
            nightCheck.visibility = View.VISIBLE
            whiteCheck.visibility = View.GONE
            nightTxt.setTextColor(SkinUtil.getColor(R.color.item_title_send))
            whiteTxt.setTextColor(SkinUtil.getColor(R.color.item_title))
            nightTxt.text = "正在使用"
            whiteTxt.text = "点击切换"
        } else {
            nightCheck.visibility = View.GONE
            whiteCheck.visibility = View.VISIBLE
            nightTxt.setTextColor(SkinUtil.getColor(R.color.item_title))
            whiteTxt.setTextColor(SkinUtil.getColor(R.color.item_title_send))
            nightTxt.text = "点击切换"
            whiteTxt.text = "正在使用"
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        initSkin()
    }

    override fun onViewClick(view: View?) {}

    override fun getLayoutID(): Int = R.layout.activity_theme

    override fun initView() {
        showMiniBar(true)
    }

    override fun initEvent() {}

    override fun initLocalData() {}

    override fun initServerData() {}
}
