/*
 * Shows three fixed singer tabs over a pager, each page a SingerFragment built from its title. The
 * radio group above it recolors its buttons and posts the 1-based index of the checked button on
 * the BusUtils tag "SINGER_CHANGE_RADIO_BTN". Checks that arrive within 1000 ms of a configuration
 * change are ignored. onThemeUpdate reapplies the colors from the current checked state.
 * syncRvScrollingState disables every radio-group child while the state it is given is true.
 */
package com.zendarel.car.music.activity

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.BusUtils
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.databinding.ActivitySingerBinding
import com.zendarel.car.music.fragment.SingerFragment

class SingerActivity : CommonActivity() {
    /**
     * Each title is both the tab label and the argument to SingerFragment.newInstance. The array's
     * size also sets the offscreen page limit.
     */
    private var mTitles : Array<String> = arrayOf("华语", "欧美", "日韩")
    // Views of activity_singer, bound to the content view set from getLayoutID.
    private val binding: ActivitySingerBinding by lazy {
        ActivitySingerBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }

    override fun findView() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_singer
    }

    override fun initEvent() {
    }

    override fun initLocalData() {
    }

    override fun initServerData() {

    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        releaseBackground()
    }

    override fun initView() {
        showMiniBar(true)
        binding.ivBack.setOnClickListener { finish() }
        val adapter = SingerPagerAdapter(supportFragmentManager)
        for (i in mTitles.indices) {
            adapter.addFragment(SingerFragment.newInstance(mTitles[i]))
        }
        binding.viewpager.adapter = adapter
        // A limit of 3 with 3 pages keeps every page attached once it has been created.
        binding.viewpager.offscreenPageLimit = mTitles.size
        binding.tab.setViewPager(binding.viewpager, mTitles)
        // The check happens before the listener is attached, so no bus event is posted for the
        // first selection. The three color calls below set the matching colors by hand instead.
        binding.radioGroup.check(R.id.radio_btn1);
        binding.radioGroup.setOnCheckedChangeListener(mCheckChangeListener)
        radioBtn1.setTextColor(SkinUtil.getColor(R.color.item_title))
        radioBtn2.setTextColor(SkinUtil.getColor(R.color.item_title_send))
        radioBtn3.setTextColor(SkinUtil.getColor(R.color.item_title_send))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // These two values feed the time window in mCheckChangeListener.
        isConfigurationChanged = true
        lastConfigurationChange = System.currentTimeMillis()
    }

    /**
     * Starts at construction time, so checks in the activity's first second are ignored as well,
     * just like those after a configuration change.
     */
    private var lastConfigurationChange = System.currentTimeMillis()
    /**
     * Set on a configuration change and reset once a check gets past the time window.
     */
    private var isConfigurationChanged = false
    // Ignores checks fired within a second of a configuration change
    private val mCheckChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        println("===>时间差：${System.currentTimeMillis() - lastConfigurationChange} $isConfigurationChanged")
        // Example: a change at t=10000 and a check at t=10600 gives a difference of 600, which is
        // not above 1000, so there is no recolor and no event. A check at t=11200 gives 1200 and
        // is handled.
        if (System.currentTimeMillis() - lastConfigurationChange > 1000) {
                isConfigurationChanged = false
                when(checkedId){
                    R.id.radio_btn1->{
                        radioBtn1.setTextColor(SkinUtil.getColor(R.color.item_title))
                        radioBtn2.setTextColor(SkinUtil.getColor(R.color.item_title_send))
                        radioBtn3.setTextColor(SkinUtil.getColor(R.color.item_title_send))
                        // The posted number is the 1-based position of the checked button: 1, 2 or
                        // 3.
                        BusUtils.post("SINGER_CHANGE_RADIO_BTN",1)
                    }
                    R.id.radio_btn2->{
                        radioBtn1.setTextColor(SkinUtil.getColor(R.color.item_title_send))
                        radioBtn2.setTextColor(SkinUtil.getColor(R.color.item_title))
                        radioBtn3.setTextColor(SkinUtil.getColor(R.color.item_title_send))
                        BusUtils.post("SINGER_CHANGE_RADIO_BTN",2)
                    }
                    R.id.radio_btn3->{
                        radioBtn1.setTextColor(SkinUtil.getColor(R.color.item_title_send))
                        radioBtn2.setTextColor(SkinUtil.getColor(R.color.item_title_send))
                        radioBtn3.setTextColor(SkinUtil.getColor(R.color.item_title))
                        BusUtils.post("SINGER_CHANGE_RADIO_BTN",3)
                    }
                }
        }
    }

    override fun onViewClick(v: View?) {

    }

    /**
     * Looked up lazily, on first use in initView, after the content view exists.
     */
    private val radioBtn1: RadioButton by lazy { findViewById<RadioButton>(R.id.radio_btn1) }
    private val radioBtn2: RadioButton by lazy { findViewById<RadioButton>(R.id.radio_btn2) }
    private val radioBtn3: RadioButton by lazy { findViewById<RadioButton>(R.id.radio_btn3) }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // The checked button gets item_title and the others get item_title_send, the same scheme
        // the listener uses.
        val arrayList = arrayListOf<RadioButton>(radioBtn1, radioBtn2, radioBtn3)
        arrayList.forEach {
            if (it.isChecked) {
                it.setTextColor(SkinUtil.getColor(R.color.item_title))
            } else {
                it.setTextColor(SkinUtil.getColor(R.color.item_title_send))
            }
        }
    }

    private class SingerPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = mutableListOf<Fragment>()
        fun addFragment(fragment: Fragment){
            fragments.add(fragment)
        }
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Public entry point that stores the scroll state and applies it to the radio group at once.
     */
    fun syncRvScrollingState(state: Boolean) {
        isRvScrolling = state
        syncRadioGroupEnable()
    }

    private fun syncRadioGroupEnable() {
        // Every child is toggled, not only RadioButtons.
        binding.radioGroup.let {
            val childCount = it.childCount
            for (j in 0 until childCount) {
                val radioBtn = it.getChildAt(j)
                // Children are enabled only while no scrolling is reported.
                radioBtn.isEnabled = !isRvScrolling
            }
        }
    }

    /**
     * Starts false, so the radio group stays enabled until syncRvScrollingState reports scrolling.
     */
    private var isRvScrolling = false
}
