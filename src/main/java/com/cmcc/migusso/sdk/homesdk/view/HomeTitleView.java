package com.cmcc.migusso.sdk.homesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Title bar of the SDK's screens: a close button, followed by the children the layout puts inside
 * (the title). The screens hand the button's click listener in under different names.
 */
public class HomeTitleView extends LinearLayout {
    private final Button closeButton;

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        closeButton = new Button(context);
        closeButton.setText("关闭");
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }

    public void setTitleListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }

    public void setBackListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }
}
