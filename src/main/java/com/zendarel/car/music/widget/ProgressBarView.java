/*
 * Draws play progress as a rectangle from the left edge whose width is the progress share of the
 * view width. setMax and setProgress each clamp their value and request a redraw, and the colour
 * is fetched from the skin on every draw so a theme change shows on the next frame.
 */
package com.zendarel.car.music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zendarel.car.music.R;
import com.zendarel.car.music.base.skin.SkinUtil;

/**
 * The thin play-progress line of the mini player: the played part of its width, from the left, in
 * the theme's progress colour.
 */
public class ProgressBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 1;
    private int mProgress;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // A max below 1 becomes 1, so the division in onDraw never divides by zero.
        mMax = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(SkinUtil.getColor(R.color.colorAccent));
        // With max 200 and progress 50 on a 400 px wide view, right is 400 × 0.25 = 100.
        float right = getWidth() * (mProgress / (float) mMax);
        canvas.drawRect(0, 0, right, getHeight(), mPaint);
    }
}
