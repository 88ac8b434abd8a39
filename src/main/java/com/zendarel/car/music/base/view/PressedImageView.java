/*
 * ImageView that darkens while pressed. setPressed applies a translucent black color filter before
 * passing the state to the parent class, and clears the filter with setColorFilter(0) on release.
 * touchEffect turns the effect off when false.
 */
package com.zendarel.car.music.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/*** 重写有两个原因：
  *当手指按压的时候需要给他加颜色
  *手指抬起的时候还要恢复颜色*/

public class PressedImageView extends AppCompatImageView {
    /**
     * touch效果是否开启,默认开启
     */
    private boolean touchEffect = true;


    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        updateView(pressed);
        super.setPressed(pressed);
    }

    private void updateView(boolean pressed) {
        // When the effect is off, pressing changes nothing here, but the pressed state still
        // reaches the parent class.
        if (!touchEffect) return;
        if (pressed) {
            setDrawingCacheEnabled(true);
            setColorFilter(Color.parseColor("#77000000"));
        } else {
            setColorFilter(0);
        }
    }

}
