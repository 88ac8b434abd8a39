package com.zendarel.car.music.view.lrc;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the lines of an LrcView. Each line gets a y in the view's content, the first one at the
 * middle of the view and each next one a word height lower, so scrolling the view by a line's y
 * minus half the height brings that line to the middle. The line the parser reports as current
 * is drawn in the highlight paint. While the user drags, a time line crosses the middle with a
 * play mark at the left edge (the area LrcGestureListener answers taps in) and the time of the
 * line under it at the right.
 */
public class LrcDrawTool {
    private static final String NO_LRC_TEXT = "暂无歌词";

    private List<LrcBean> mLrcs = new ArrayList<>();
    private LeftLrcParse mParse;
    private Paint mNormalPaint;
    private Paint mHighLightPaint;
    private Paint mLinePaint;
    private Paint mGrayLinePaint;
    private Paint mCirclePaint;
    private final Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWidth;
    private int mHeight;
    private int mWordHeight;
    private int mGravity;
    private int mPaddingStart;
    private int mPaddingEnd;
    private boolean mNoLrc;
    /**
     * Begin time of the line last found under the drag line; the play mark seeks there.
     */
    private int mLastPlayProgressTime;

    public void setParameter(LeftLrcParse parse, Paint normalPaint, Paint highLightPaint,
                             Paint linePaint, Paint grayLinePaint, Paint circlePaint,
                             int width, int height, int wordHeight, int gravity,
                             int paddingStart, int paddingEnd) {
        mParse = parse;
        mNormalPaint = normalPaint;
        mHighLightPaint = highLightPaint;
        mLinePaint = linePaint;
        mGrayLinePaint = grayLinePaint;
        mGrayLinePaint.setColor(LrcView.COLOR_FOR_TIME_LINE_GRAY);
        mCirclePaint = circlePaint;
        mTrianglePaint.setColor(LrcView.COLOR_FOR_TIME_TRIANGLE);
        mTimePaint.setColor(LrcView.COLOR_FOR_TIME_TEXT);
        mTimePaint.setTextSize(normalPaint.getTextSize() * 0.7f);
        mWidth = width;
        mHeight = height;
        mWordHeight = wordHeight;
        mGravity = gravity;
        mPaddingStart = paddingStart;
        mPaddingEnd = paddingEnd;
        layoutLines();
    }

    public void setData(List<LrcBean> list) {
        mLrcs = list == null ? new ArrayList<LrcBean>() : list;
        mNoLrc = false;
        layoutLines();
    }

    public void clear() {
        mLrcs = new ArrayList<>();
        mNoLrc = false;
        mLastPlayProgressTime = 0;
    }

    /**
     * Shows the no-lyrics text until new lines are set.
     */
    public void setNoLrc() {
        mNoLrc = true;
    }

    private void layoutLines() {
        for (int i = 0; i < mLrcs.size(); i++) {
            mLrcs.get(i).setY(mHeight / 2f + i * mWordHeight);
        }
    }

    public void onDraw(Canvas canvas, LrcView view) {
        if (mNormalPaint == null) {
            return;
        }
        if (mNoLrc || mLrcs.isEmpty()) {
            if (mNoLrc) {
                canvas.drawText(NO_LRC_TEXT, textX(NO_LRC_TEXT, mNormalPaint),
                        view.getScrollY() + mHeight / 2f, mNormalPaint);
            }
            return;
        }
        int current = mParse == null ? -1 : mParse.getIndexLine(mLrcs);
        float top = view.getScrollY() - mWordHeight;
        float bottom = view.getScrollY() + mHeight + mWordHeight;
        for (int i = 0; i < mLrcs.size(); i++) {
            LrcBean bean = mLrcs.get(i);
            if (bean.getY() < top || bean.getY() > bottom || bean.getLrc() == null) {
                continue;
            }
            Paint paint = i == current ? mHighLightPaint : mNormalPaint;
            canvas.drawText(bean.getLrc(), textX(bean.getLrc(), paint), bean.getY(), paint);
        }
    }

    /**
     * The drag line: a band and a line across the middle of the visible part, the play mark at the
     * left and the time of the line under the middle at the right.
     */
    public void onDrawLine(Canvas canvas, LrcView view) {
        float centerY = view.getScrollY() + mHeight / 2f;
        getLrcBeanByY(centerY);
        canvas.drawRect(0, centerY - mWordHeight / 2f, mWidth, centerY + mWordHeight / 2f,
                mGrayLinePaint);

        float radius = SizeUtils.dp2px(12);
        float circleX = radius + SizeUtils.dp2px(4);
        canvas.drawCircle(circleX, centerY, radius, mCirclePaint);
        Path triangle = new Path();
        triangle.moveTo(circleX - radius / 3f, centerY - radius / 2f);
        triangle.lineTo(circleX - radius / 3f, centerY + radius / 2f);
        triangle.lineTo(circleX + radius / 2f, centerY);
        triangle.close();
        canvas.drawPath(triangle, mTrianglePaint);

        String time = LeftLrcParse.formateTime(mLastPlayProgressTime);
        float timeWidth = mTimePaint.measureText(time);
        float timeX = mWidth - mPaddingEnd - timeWidth;
        canvas.drawText(time, timeX, centerY + mTimePaint.getTextSize() / 3f, mTimePaint);

        float lineStart = circleX + radius + SizeUtils.dp2px(4);
        float lineEnd = timeX - SizeUtils.dp2px(4);
        if (lineEnd > lineStart) {
            mLinePaint.setShader(new LinearGradient(lineStart, centerY, lineEnd, centerY,
                    LrcView.COLOR_FOR_TIME_LINE_START, LrcView.COLOR_FOR_TIME_LINE_END,
                    Shader.TileMode.CLAMP));
            canvas.drawLine(lineStart, centerY, lineEnd, centerY, mLinePaint);
            mLinePaint.setShader(null);
        }
    }

    /**
     * The line nearest to y in the view's content, if it lies within one word height; its begin
     * time becomes the last play progress time.
     */
    public LrcBean getLrcBeanByY(float y) {
        LrcBean nearest = null;
        for (LrcBean bean : mLrcs) {
            if (nearest == null || Math.abs(bean.getY() - y) < Math.abs(nearest.getY() - y)) {
                nearest = bean;
            }
        }
        if (nearest == null || Math.abs(nearest.getY() - y) > mWordHeight) {
            return null;
        }
        mLastPlayProgressTime = nearest.getBeginTime();
        return nearest;
    }

    public int getLastPlayProgressTime() {
        return mLastPlayProgressTime;
    }

    /**
     * Centred between the paddings for gravity 0, at the start padding otherwise.
     */
    private float textX(String text, Paint paint) {
        if (mGravity != 0) {
            return mPaddingStart;
        }
        float available = mWidth - mPaddingStart - mPaddingEnd;
        return mPaddingStart + (available - paint.measureText(text)) / 2f;
    }
}
