/*
 * Draws scrolling lyrics: a list of LrcBean lines is handed in through setLrcs (usually from
 * readFile), passed to LrcDrawTool and painted in onDraw. The current line is found by one of two
 * parsers chosen by gravity: 0 uses LrcParse, any other value uses LeftLrcParse. An outside call
 * to refresh recomputes the current line and starts a Scroller animation, which computeScroll
 * advances frame by frame through scrollTo. Touch input lets the user drag, a tap fires
 * OnComfirmListener, and lifting the finger snaps back past either end. While isMoving is true
 * refresh does nothing, and a delayed handler message clears the flag two seconds after the finger
 * lifts.
 */
package com.zendarel.car.music.view.lrc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.skin.SkinUtil;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends View {
    int preLrc;
    /**
     * setLrcs stores the caller's list itself rather than a copy, so clearLrc empties that same
     * list.
     */
    private List<LrcBean> mlrcs = new ArrayList<>();
    private LrcParse mLrcParse;
    private LeftLrcParse mLeftLrcParse;
    private int mHiLightTextColor;
    private int mNormalTextColor;
    private float mNormalTextSize;
    private float mHiLightTextSize;
    /**
     * Number of visible lines; onMeasure sets the view height to mWordHeight times this.
     */
    private int mMaxLine;
    int mWidth;
    int mHeight;

    /**
     * 行高
     */
    float mWordHeight;
    Paint mNormalPaint;
    Paint mHighLightPaint;
    LrcDrawTool mLrcDrawTool;

    Scroller mScroller;

    final int ANIMATION_TIME = 500;

    GestureDetector mGestureDetector;
    /**
     * Subtracted from a line's Y to get the scroll position that puts that line mid-view; computed
     * in onMeasure.
     */
    int center;
    Paint mLinePaint;
    Paint mCirclePaint;
    Paint mGrayLinePaint;

    /**
     * While true, refresh skips auto-scrolling and the drag line may be drawn; handler message 223
     * resets it.
     */
    boolean isMoving = false;
    boolean isStop = false;
    boolean isClickLine = false;
    private int gravity;
    private int text_paddingStart;
    private int text_paddingEnd;
    OnRetangleClickLisener mOnRetangleClickLisener;
    /**
     * Resolved from the application's resources when the class loads, so BaseApplication.getApp()
     * must already return the app; COLOR_FOR_TIME_TEXT goes through SkinUtil to follow the skin.
     */
    public static final int COLOR_FOR_TIME_LINE_START = BaseApplication.getApp().getResources().getColor(R.color.color_lrc_time_line_start);
    public static final int COLOR_FOR_TIME_LINE_END = BaseApplication.getApp().getResources().getColor(R.color.color_lrc_time_line_end);
    public static final int COLOR_FOR_TIME_LINE_GRAY = BaseApplication.getApp().getResources().getColor(R.color.color_lrc_time_line_gray_transparent);
    public static final int COLOR_FOR_TIME_TEXT = BaseApplication.getApp().getResources().getColor(SkinUtil.getColorRes(R.color.item_title_send));
    public static final int COLOR_FOR_TIME_CIRCLE = BaseApplication.getApp().getResources().getColor(R.color.color_lrc_circle);
    public static final int COLOR_FOR_TIME_TRIANGLE = BaseApplication.getApp().getResources().getColor(R.color.color_lrc_triangle);
    private static final int COLOR_FOR_TIME_LINE = BaseApplication.getApp().getResources().getColor(R.color.sound_quality_text);

    /**
     * Runs on the main looper and reacts only to what 223, which onTouchEvent posts 2000 ms after
     * the finger lifts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 223){
                isMoving = false;
            }
        }
    };

    public interface OnRetangleClickLisener {
        void onClick(int position);
    }

    private boolean mShowLine = true;

    private OnComfirmListener clickListener;

    public void setClickListener(OnComfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    public Handler getCustomHandler(){
        return mHandler;
    }
    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLrcParse = new LrcParse();
        mLeftLrcParse = new LeftLrcParse();
        // Values are read by index into R.styleable.LrcView. Defaults are white normal text,
        // colorAccent highlight, 24 px for both sizes, a line height equal to the highlight size,
        // 1 line and gravity 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LrcView);
        mNormalTextColor = typedArray.getColor(3, getResources().getColor(R.color.white));
        mHiLightTextColor = typedArray.getColor(2, getResources().getColor(R.color.colorAccent));

        mNormalTextSize = typedArray.getDimension(7, 24);
        mHiLightTextSize = typedArray.getDimension(1, 24);
        mWordHeight = typedArray.getDimension(8, mHiLightTextSize);
        mMaxLine = typedArray.getInteger(4, 1);
        gravity = typedArray.getInteger(0, 0);
        text_paddingStart = (int) typedArray.getDimension(6, 0);
        text_paddingEnd = (int) typedArray.getDimension(5, 0);

        // When a color attribute references a resource, the color is resolved again through
        // SkinUtil, so the active skin overrides the plain value read above.
        int res = typedArray.getResourceId(3, 0);
        if (res != 0) {
            mNormalTextColor = SkinUtil.getColor(res);
        }
        int highres = typedArray.getResourceId(2, 0);
        if (highres != 0) {
            mHiLightTextColor = SkinUtil.getColor(highres);
        }
        typedArray.recycle();
        init(context);
    }

    public void setHiLightTextColor(int mHiLightTextColor) {
        this.mHiLightTextColor = mHiLightTextColor;
        mHighLightPaint.setColor(mHiLightTextColor);
        invalidate();
    }

    public void setNormalTextColor(int mNormalTextColor) {
        this.mNormalTextColor = mNormalTextColor;
        mNormalPaint.setColor(mNormalTextColor);
        invalidate();
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new LrcGestureListener(context, this, gravity));
        mNormalPaint = new Paint();
        mNormalPaint.setTextSize(mNormalTextSize);
        mNormalPaint.setColor(mNormalTextColor);
        mNormalPaint.setAntiAlias(true);

        mHighLightPaint = new Paint();
        mHighLightPaint.setTextSize(mHiLightTextSize);
        mHighLightPaint.setColor(mHiLightTextColor);
        mHighLightPaint.setAntiAlias(true);

        mLrcDrawTool = new LrcDrawTool();

        // OvershootInterpolator makes each scroll pass the target line slightly and then settle
        // back.
        mScroller = new Scroller(getContext(), new OvershootInterpolator());

        mLinePaint = new Paint();
        mLinePaint.setTextSize(SizeUtils.dp2px(1));
        mLinePaint.setColor(COLOR_FOR_TIME_LINE);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setAntiAlias(true);

        mGrayLinePaint = new Paint();
        mGrayLinePaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(COLOR_FOR_TIME_CIRCLE);
        mCirclePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("onSizeChanged---","111");
        // Gives the draw tool the parser that matches gravity, plus the paints and sizes; mWidth
        // and mHeight come from onMeasure, which runs before layout reports the size change.
        if (gravity == 0) {
            mLrcDrawTool.setParameter(mLrcParse, mNormalPaint, mHighLightPaint, mLinePaint, mGrayLinePaint, mCirclePaint, mWidth, mHeight, (int) mWordHeight, gravity, text_paddingStart, text_paddingEnd);
        } else {
            mLrcDrawTool.setParameter(mLeftLrcParse, mNormalPaint, mHighLightPaint, mLinePaint, mGrayLinePaint, mCirclePaint, mWidth, mHeight, (int) mWordHeight, gravity, text_paddingStart, text_paddingEnd);
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The float line height is truncated before multiplying: 40.7 px with 5 lines gives 200,
        // and with 24 px text center becomes 100 - 12 = 88.
        mHeight = (int) mWordHeight * mMaxLine;
        setMeasuredDimension(mWidth, mHeight);
        center = mHeight / 2 - (int) (mNormalTextSize / 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lyrics are drawn first, and the drag line goes on top only while showDrag holds.
        if (mLrcDrawTool != null) {
            mLrcDrawTool.onDraw(canvas, this);
            if (showDrag()) {
                mLrcDrawTool.onDrawLine(canvas, this);
            }
        }
    }

    protected boolean showDrag() {
        return isMoving && mShowLine;
    }

    public int getNormalTextColor() {
        return mNormalTextColor;
    }

    public int getMaxLineHeight() {
        return mHeight;
    }

    float x1;
    float x2;
    float y1;
    float y2;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // With gravity 1 or no lyrics, none of the drag or tap handling below runs.
        if (gravity == 1) {
            return super.onTouchEvent(event);
        }
        if (mlrcs == null || mlrcs.size() == 0)
            return super.onTouchEvent(event);
        // The gesture detector sees each event before the switch below.
        if (mGestureDetector != null)
            mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                // Stops any running auto-scroll so the finger takes over from the current
                // position.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                // A tap is a lift within 5 px of the press on both axes, and it confirms only
                // while isClickLine is false.
                if (Math.abs(x2 - x1) <= 5f && Math.abs(y2 - y1) <= 5f) {
                    if (clickListener != null && !isClickLine) {
                        clickListener.onConfirm();
                    }
                }
                // fall through: an ended gesture is restored like a cancelled one
            case MotionEvent.ACTION_CANCEL:
                int currentPosition = getScrollY();
                // This is the distance from the current scroll to the position that centers the
                // current line, measured through the parser that gravity selects.
                int offset = (int) (gravity == 0 ? mLrcParse.getCurrentLineBean().getY()
                        : mlrcs.get(mLeftLrcParse.getIndexLine(mlrcs)).getY()) - center - currentPosition;
                // 小于0最顶端偏移距离
                if (currentPosition < 0) {
                    smoothScroll(offset, ANIMATION_TIME, currentPosition);
                    // 大于0 最底部偏移距离
                } else {
                    if (getScrollY() > (mlrcs.get(mlrcs.size() - 1).getY() - center)) {
                        smoothScroll(offset, ANIMATION_TIME, currentPosition);
                    }
                }
                invalidate(); // 重新绘制了，才会触发computeScroll();
                // After two seconds isMoving clears, which lets refresh resume following playback.
                mHandler.sendEmptyMessageDelayed(223, 2000);
                break;
        }
        // Returning true keeps move and up events coming for this gesture.
        return true;
    }

    public void refresh() {
        // The user is dragging, so the view does not auto-scroll away from them.
        if (isMoving) {
            return;
        }
        if (mScroller != null && mLrcDrawTool != null) {
            if (mlrcs != null && mlrcs.size() > 0) {
                int currentSelectLineNum;
                if (gravity == 0) {
                    // Each line ends where the next begins, the last one at the track's duration,
                    // which is known once the track is prepared.
                    mLrcParse.accountLineLrcDurTime(mlrcs);
                    currentSelectLineNum = mLrcParse.getIndexLine(mlrcs);
                } else {
                    mLeftLrcParse.accountLineLrcDurTime(mlrcs);
                    currentSelectLineNum = mLeftLrcParse.getIndexLine(mlrcs);
                }
                // Example: line Y 500, scrollY 300 and height 200 give 500 - 300 - 100 - 10 = 90,
                // so the scroll ends at 390.
                if (preLrc != currentSelectLineNum) {
                    int currentPosition = getScrollY();
                    int offset = (int) mlrcs.get(currentSelectLineNum).getY() - currentPosition - mHeight / 2 - 10;
                    smoothScroll(offset, ANIMATION_TIME, currentPosition);
                    preLrc = currentSelectLineNum;
                }
                invalidate(); // 重新绘制了，才会触发computeScroll();
            }
        }
    }


    /**
     * The scroll starts at currentPosition on Y and moves by offset over time ms.
     */
    void smoothScroll(int offset, int time, int currentPosition) {// 开始的偏移量，从开始滑到结束所用的时间 ，
        mScroller.startScroll(getScrollX(), currentPosition, getScrollX(), offset, time);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the animation and returns true while it runs; invalidate
        // schedules another frame, which calls this again.
        if (mScroller != null && mScroller.computeScrollOffset()) { // 返回true表明滑动没有结束
            int oldY = getScrollY();
            int y = mScroller.getCurrY();
            if (oldY != y) {// 更新位置
                scrollTo(getScrollX(), y);
            }
            invalidate(); // 为了下一次的绘制，一般MOVE事件中和computeScroll()中都会调用到invalidate();
        }
        super.computeScroll();
    }


    public void setLrcs(List<LrcBean> list) {
        mlrcs = list;
        if (mLrcDrawTool != null) {
            mLrcDrawTool.setData(list);
        }
        invalidate(); // 即刷新界面
    }

    /**
     * Stops any scroll in progress, then clears the lyrics and resets the parser and draw tool.
     */
    public void release() {
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        clearLrc();
    }

    /**
     * The list is returned without being stored, so the caller must pass it to setLrcs. Lines are
     * measured with the normal paint and the current mWidth, which is 0 before the first measure.
     */
    public List<LrcBean> readFile(String url) {
        LogUtils.i("LrcRequest", "read lrc file =" + url);
        List<LrcBean> list;
        if (gravity == 0) {
            list = mLrcParse.readFile(url, mNormalPaint, mWidth);
        } else {
            list = mLeftLrcParse.readFile(url, mNormalPaint, mWidth);
        }
        LogUtils.i("LrcRequest", list.size() > 0 ? list.get(0) : "list 无内容");
        return list;
    }

    public void clearLrc() {
        // With a null or empty list nothing is reset, including the draw tool, the parser and the
        // scroll position.
        if (null != mlrcs && !mlrcs.isEmpty()) {
            mlrcs.clear();
            mLrcDrawTool.clear();
            if (mScroller.computeScrollOffset()) {
                mScroller.abortAnimation();
            }
            if (gravity == 0) {
                mLrcParse.clear();
            } else {
                mLeftLrcParse.clear();
            }

            scrollTo(getScrollX(), 0);
            invalidate();
        }
    }

    /**
     * 无歌词
     */
    public void noLyrics() {
        if (null != mLrcDrawTool) {
            mLrcDrawTool.setNoLrc();
            // postInvalidate allows this call from a thread other than the UI thread.
            postInvalidate();
        }
    }

    public void showLrcLine(boolean show) {
        // Only the flag changes; it takes effect on the next draw.
        this.mShowLine = show;
    }

    public void setOnRetangleClickListener(OnRetangleClickLisener mOnRetangleClickLisener) {
        this.mOnRetangleClickLisener = mOnRetangleClickLisener;
    }
}
