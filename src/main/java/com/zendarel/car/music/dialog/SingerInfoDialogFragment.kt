/*
 * Shows a singer's name, round avatar and introduction in a centred dialog whose width and height
 * are both fractions of the screen. newInstance stores the three values as fragment arguments.
 * After the view is created, init reads them back, loads the avatar with Glide and fills the text
 * views. onStart applies the window size each time the dialog starts, recomputed from the current
 * orientation. Outside taps do not dismiss it, but the close icon does.
 */
package com.zendarel.car.music.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zendarel.car.music.R

import jp.wasabeef.glide.transformations.CropCircleTransformation

/**
 * 显示歌手介绍dialog
 */
class SingerInfoDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            singerName: String?,
            picUrl: String?,
            introduction: String?
        ): SingerInfoDialogFragment {
            // The values go into arguments so they survive fragment recreation; any of them may be
            // null.
            return SingerInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("singerName", singerName)
                    putString("picUrl", picUrl)
                    putString("introduction", introduction)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //去除dialog的style，重新设置背景
        val params = window?.attributes
        params?.apply {
            gravity = Gravity.CENTER
            // Both dimensions are fixed fractions of the screen, so the dialog size does not
            // follow its content.
            width = getDialogWidth()
            height = getDialogHeight()
        }
        window?.attributes = params
    }

    private fun getDialogHeight(): Int {
        val screenHeight = ScreenUtils.getAppScreenHeight()
        // Uses 66% of the height in landscape and 44% in portrait, e.g. a 1080 px landscape height
        // gives 712 px after truncation.
        return (screenHeight * if (ScreenUtils.isLandscape())
            0.66f
        else
            0.44f).toInt()
    }

    private fun getDialogWidth(): Int {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        return (screenWidth * if (ScreenUtils.isLandscape())
            0.4f
        else
            0.5f).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialog_singer_info, container, false)
        dialog!!.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        val singerName = arguments?.getString("singerName")
        val picUrl = arguments?.getString("picUrl")
        val introduction = arguments?.getString("introduction")
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Skips the avatar load when the fragment has no context; the image is cropped to a
        // circle, and a failed load shows icon_cover.
        context?.let {
            Glide.with(it)
                .load(picUrl)
                .apply(RequestOptions.bitmapTransform(CropCircleTransformation()))
                .error(R.mipmap.icon_cover)
                .into(view!!.findViewById<ImageView>(R.id.iv_head))
        }

        view!!.findViewById<TextView>(R.id.tv_author).apply {
            // A null name shows "未知", but an empty name stays empty.
            text = singerName ?: "未知"
        }
        view!!.findViewById<TextView>(R.id.tv_info).apply {
            text = introduction ?: ""
        }
        view!!.findViewById<TextView>(R.id.tv_info_empty).apply {
            // The empty-state label appears for null or empty introductions, while tv_info then
            // shows an empty string.
            visibility = if (introduction.isNullOrEmpty()) {
                View.VISIBLE
            } else View.GONE
        }
    }
}
