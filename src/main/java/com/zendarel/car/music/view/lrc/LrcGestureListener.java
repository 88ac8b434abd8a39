/*
 * Turns touch gestures on an LrcView into lyric scrolling and tap-to-seek. onDown stores the touch
 * Y, and onScroll uses it as the baseline for each drag step, then moves it forward after every
 * applied step. A tap inside a fixed band reports the view's last play progress time to its click
 * listener and posts handler message 223. The gravity value picks whether LrcParse or LeftLrcParse
 * supplies the shared static lyric list that bounds scrolls and flings. Every callback returns
 * false.
 */
package com.zendarel.car.music.view.lrc;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;

public class LrcGestureListener extends GestureDetector.SimpleOnGestureListener {
    private LrcView mLrcView;
    /**
     * Touch slop in pixels; a drag scrolls only once its vertical travel passes half of this
     * value.
     */
    private int scaledTouchSlop;
    private float y;
    /**
     * 0 selects LrcParse lines; any other value selects LeftLrcParse lines.
     */
    private int gravity;//重力对齐方式
    final String TAG = this.getClass().getSimpleName();

    LrcGestureListener(Context context, LrcView lrcView, int gravity) {
        this.mLrcView = lrcView;
        this.gravity = gravity;
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        y = e.getY();
        return false;
    }

    /**
     * 单击事件
     * 1 判断是否在矩形内
     * 2 返回当前位置的时间
     * 3 跳转当前位置
     * 如果不在矩形内，无响应
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        System.out.println("===>onSingleTapUp call...");
        if (mLrcView != null && mLrcView.mOnRetangleClickLisener != null) {
            float x=e.getX();
            float y=e.getY();
            // Vertical centre of the visible area in content coordinates, used to find the lyric
            // line under the centre.
            float y1=mLrcView.getHeight() / 2.0F+mLrcView.getScrollY();
            // Band from x 0 to 200 and half the tallest line height ±15dp; with a line height of
            // 80 it spans 40±15dp. It is tested against raw view coordinates, so scrolling does
            // not move it.
            RectF rect=new RectF(0,(mLrcView.getMaxLineHeight()/ 2.0F-SizeUtils.dp2px(15)),200,
                    (mLrcView.getMaxLineHeight()/ 2.0F+SizeUtils.dp2px(15)));

            System.out.println("===>onSingleTapUp x = " + x + " y = " + y + " height = " + mLrcView.getMaxLineHeight()+" rect = "+ GsonUtils.toJson(rect));
            if(rect.contains(x,y)){
                System.out.println("===>onSingleTapUp contains ...");
                mLrcView.isClickLine = true;
                // The listener fires only when a lyric line lies at the centre.
                if (mLrcView.mLrcDrawTool.getLrcBeanByY(y1)!=null) {

                    mLrcView.mOnRetangleClickLisener.onClick(mLrcView.mLrcDrawTool.getLastPlayProgressTime());
                    // Removing before sending leaves at most one pending 223 message.
                    mLrcView.getCustomHandler().removeMessages(223);
                    mLrcView.getCustomHandler().sendEmptyMessage(223);
                }
            }else {
                System.out.println("===>onSingleTapUp not contains ...");
                mLrcView.isClickLine = false;
            }
        }
        return false;
    }

    /**
     * 拖动歌词时跟随手指滚动
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float deltaY = e2.getY() - y;

        mLrcView.isMoving = true;
        if (mLrcView.isStop) {
            return false;
        }
        // Integer division: a slop of 8 gives a threshold of 4.
        if (Math.abs(deltaY) > (scaledTouchSlop / 2)) {
            if (gravity == 0) {
                if (LrcParse.mlrcs.size() > 0 && !mLrcView.isStop) {
                    // Past the top (scrollY < 0) or past the last line minus center, movement is
                    // cut to a third, so a deltaY of 30 scrolls 10.
                    float offSet = (mLrcView.getScrollY() < 0 || mLrcView.getScrollY() > LrcParse.mlrcs.get(LrcParse.mlrcs.size() - 1).getY() - mLrcView.center) ? deltaY / 3 : deltaY;
                    //超出歌词范围时按比率减慢滑动
                    mLrcView.scrollBy(mLrcView.getScrollX(), -(int) (offSet));
                    // Moving the baseline makes the next delta incremental; it stays put when
                    // nothing was scrolled.
                    y = e2.getY();
                }
            } else {
                if (LeftLrcParse.mlrcs.size() > 0 && !mLrcView.isStop) {
                    float offSet = (mLrcView.getScrollY() < 0 || mLrcView.getScrollY() > LeftLrcParse.mlrcs.get(LeftLrcParse.mlrcs.size() - 1).getY() - mLrcView.center) ? deltaY / 3 : deltaY;
                    //超出歌词范围时按比率减慢滑动
                    mLrcView.scrollBy(mLrcView.getScrollX(), -(int) (offSet));
                    y = e2.getY();
                }
            }
        }

        return false;
    }


    /**
     * 监听用户手势滑动的滑动速度
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int scrollY = mLrcView.getScrollY();
        // An empty list means there is no target line, so the fling is ignored.
        if ((gravity == 0 ? LrcParse.mlrcs.size() : LeftLrcParse.mlrcs.size()) == 0) {
            return false;
        }
        // An upward fling faster than 5000 px/s scrolls over 1000 ms by the gap between the
        // current scrollY and the last line's Y minus center.
        if (velocityY < -5000.0F) {
            //往上快速滑动滚到最后一行
            if (gravity == 0) {
                mLrcView.smoothScroll((int) ((LrcParse.mlrcs.get(LrcParse.mlrcs.size() - 1).getY() - mLrcView.center - scrollY)), 1000, scrollY);
            } else {
                mLrcView.smoothScroll((int) ((LeftLrcParse.mlrcs.get(LeftLrcParse.mlrcs.size() - 1).getY() - mLrcView.center - scrollY)), 1000, scrollY);
            }
        } else if (velocityY > 5000.0F) {
            //往下快速滑动滚到第一行
            if (gravity == 0) {
                // A downward fling targets the first line's Y minus center instead.
                mLrcView.smoothScroll((int) ((LrcParse.mlrcs.get(0).getY() - mLrcView.center - scrollY)), 1000, scrollY);
            } else {
                mLrcView.smoothScroll((int) ((LeftLrcParse.mlrcs.get(0).getY() - mLrcView.center - scrollY)), 1000, scrollY);
            }
        }
        return false;
    }


}
