/*
 * Shows a centred dialog with a book's description text. newInstance puts the description into the
 * fragment arguments. After the view is created, init reads it back, wires the close icon to
 * dismiss, and shows an empty-state label when the text is null or empty. onStart sizes the window
 * from the current screen width and orientation each time the dialog starts.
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
import com.zendarel.car.music.R

class BookInfoDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(contentDesc: String?): BookInfoDialogFragment {
            return BookInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("contentDesc", contentDesc)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //去除dialog的style，重新设置背景
        val params = window?.attributes
        // Width is a fraction of the screen, while the height follows the content.
        params?.apply {
            gravity = Gravity.CENTER
            width = getDialogWidth()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = params
    }

    private fun getDialogHeight(): Int {
        val screenHeight = ScreenUtils.getAppScreenHeight()
        return (screenHeight * if (ScreenUtils.isLandscape())
            0.6f
        else
            0.44f).toInt()
    }

    private fun getDialogWidth(): Int {
        // Uses 40% of the width in landscape and 50% in portrait, e.g. a 1920 px landscape width
        // gives 768 px.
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
        val view: View = inflater.inflate(R.layout.dialog_book_info, container, false)
        // Outside taps do not close the dialog, so the close icon is the on-screen way to leave
        // it.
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
        val contentDesc = arguments?.getString("contentDesc")

        // view is non-null here because init runs from onViewCreated, after onCreateView has
        // returned the layout.
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_info).apply {
            text = contentDesc ?: ""
        }
        view!!.findViewById<TextView>(R.id.tv_info_empty).apply {
            // The empty-state label shows for both null and empty text, and tv_info then holds an
            // empty string.
            visibility = if (contentDesc.isNullOrEmpty()) {
                View.VISIBLE
            } else View.GONE
        }
    }
}
