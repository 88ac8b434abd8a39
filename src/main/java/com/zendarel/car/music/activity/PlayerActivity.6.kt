package com.zendarel.car.music.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.BaseActivity
import com.zendarel.car.music.base.skin.SkinUtil
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.player.sdk.PlayMusicClient

class PlayerActivity : BaseActivity(), View.OnClickListener {

    /**
     * This stays null until showAudioTypePop first runs.
     */
    private var popupWindow: PopupWindow? = null
    lateinit var txtAudioType: TextView
    lateinit var ivArrows: ImageView
    lateinit var llNormal: LinearLayout//普通
    lateinit var tvNormal: TextView
    lateinit var tvVipNormal: TextView
    lateinit var tvHQ: TextView//HQ
    lateinit var tvTipHQ: TextView
    lateinit var tvVipHQ: TextView
    lateinit var tvSQ: TextView//SQ
    lateinit var tvTipSQ: TextView
    lateinit var tvVipSQ: TextView
    lateinit var contentSection: ContentSection

    /**
     * 音质显示列表
     */
    private fun showAudioTypePop() {
        // The popup and its views are built only on the first call and then reused, so the
        // lateinit fields below stay unset until this method has run once. Their width is also
        // fixed by the orientation at that moment.
        if (popupWindow == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.pop_audiotype_setting, null, false)
            llNormal = view.findViewById(R.id.ll_normal)
            tvNormal = view.findViewById(R.id.tv_normal)
            tvVipNormal = view.findViewById(R.id.tv_tip_normal_vip)
            tvHQ = view.findViewById(R.id.tv_hq)
            tvSQ = view.findViewById(R.id.tv_sq)
            tvTipHQ = view.findViewById(R.id.tv_tip_hq)
            tvVipHQ = view.findViewById(R.id.tv_tip_hq_vip)
            tvTipSQ = view.findViewById(R.id.tv_tip_sq)
            tvVipSQ = view.findViewById(R.id.tv_tip_sq_vip)
            // Only the option rows and labels get click handlers, and this activity's onClick
            // receives the clicks. The tip and VIP labels have no handlers of their own.
            llNormal.setOnClickListener(this)
            tvNormal.setOnClickListener(this)
            tvHQ.setOnClickListener(this)
            tvSQ.setOnClickListener(this)
            if (ScreenUtils.isPortrait()) {
                popupWindow = PopupWindow(view, resources.getDimension(R.dimen.dp_80).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                popupWindow = PopupWindow(view, resources.getDimension(R.dimen.dp_170).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        //普通品质无权限时不显示普通品质选项
       if (contentSection.playUrl==null){
           llNormal.visibility=View.GONE
       }else{
           llNormal.visibility=View.VISIBLE
       }
        //普通品质vip标识
        if (contentSection.songBizType==2){
            tvVipNormal.visibility = View.VISIBLE
        }else{
            tvVipNormal.visibility = View.GONE
        }
        //高品质无权限时不显示高品质选项
        if (contentSection.playHqUrl==null){
            tvHQ.visibility=View.GONE
            tvTipHQ.visibility=View.GONE
            tvVipHQ.visibility=View.GONE
        }else{
            tvHQ.visibility=View.VISIBLE
            tvTipHQ.visibility=View.VISIBLE
            tvVipHQ.visibility=View.VISIBLE
        }
        //无损无权限时不显示无损选项
        if (contentSection.playSqUrl==null){
            tvSQ.visibility=View.GONE
            tvTipSQ.visibility=View.GONE
            tvVipSQ.visibility=View.GONE
        }else{
            tvSQ.visibility=View.VISIBLE
            tvTipSQ.visibility=View.VISIBLE
            tvVipSQ.visibility=View.VISIBLE
        }

        // This method is a toggle. A second call while the popup is open dismisses it. The
        // visibility updates above still run on that call.
        if (!popupWindow!!.isShowing) {
            if (ScreenUtils.isPortrait()) {
                // The popup's x offset is the label's half width minus the dp_31 dimension. For
                // example, a 60px label with dp_31 at 62px gives -(62 - 30) = -32, which shifts
                // the popup 32px left.
                popupWindow!!.showAsDropDown(txtAudioType, -(resources.getDimension(R.dimen.dp_31).toInt() - txtAudioType.width / 2), resources.getDimension(R.dimen.dp_2).toInt())
            } else {
                popupWindow!!.showAsDropDown(txtAudioType, -(resources.getDimension(R.dimen.dp_64).toInt() - txtAudioType.width / 2), resources.getDimension(R.dimen.dp_4).toInt())
            }
            // The arrow points up while the popup is open. The dismiss path switches it back to
            // the down icon.
            ivArrows.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_shang))
            when (currentQuality()) {
                PlayMusicClient.ToneQuality.SQ -> {//无损
                    // Each branch sets every label's color and background, because the reused
                    // views keep whatever styling the previous opening left on them.
                    tvNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvVipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                }
                PlayMusicClient.ToneQuality.HQ -> {//高品质
                    tvNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipNormal.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvTipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvVipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                }
                else -> {//普通品质
                    tvNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipNormal.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_vip_select)))
                    tvVipNormal.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_selected))
                    tvSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipSQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipSQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvTipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                    tvVipHQ.setTextColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    tvVipHQ.setBackgroundResource(SkinUtil.getDrawableRes(R.drawable.bg_quality_normal))
                }
            }

        } else {
            // Dismissing keeps popupWindow non-null, so the next call reuses it instead of
            // inflating it again.
            popupWindow!!.dismiss()
            ivArrows.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_xia))
        }
    }
}
