/*
 * Provides a load-more footer for SmartRefreshLayout made of one centred TextView whose text
 * follows the load state. Once setNoMoreData(true) has set the no-more-data text, later state
 * changes and finishes leave that text alone. The footer reports the Translate spinner style, and
 * all drag, colour and animation callbacks are left empty.
 */
package com.zendarel.car.music.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendarel.car.music.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Text-only load-more footer, the counterpart of MyRefreshHeader.
 */
public class MyRefreshFooter extends LinearLayout implements RefreshFooter {

    /**
     * Created in initView, which every constructor reaches.
     */
    private TextView mFooterText;

    // -1 表示不设置文字颜色
    private int text_Color = -1;

    private boolean mNoMoreData;

    public MyRefreshFooter(Context context) {
        // Delegates to the attribute constructor, so text_Color stays -1 and the TextView keeps
        // its default colour.
        this(context, (AttributeSet) null);
    }

    public MyRefreshFooter(Context context, int text_Color) {
        // The assignment must come before initView, which reads text_Color.
        super(context);
        this.text_Color = text_Color;
        initView(context);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mFooterText = new TextView(context);
        // Because -1 means no colour, opaque white, whose int value is also -1, leaves the default
        // colour.
        if (text_Color != -1) {
            mFooterText.setTextColor(text_Color);
        }
        addView(mFooterText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The minimum height keeps the footer visible before any state change has given the text a
        // value.
        setMinimumHeight((int) context.getResources().getDimension(R.dimen.dp_40));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Setting false does not clear the text; the next state change rewrites it.
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mFooterText.setText("没有更多数据了");
        }
        // Returning true tells the layout that this footer shows the no-more-data state itself.
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Keeps the no-more-data text in place until setNoMoreData(false).
        if (mNoMoreData) {
            return;
        }
        // States not listed here leave the current text as it is.
        switch (newState) {
            case None:
            case PullUpToLoad:
                mFooterText.setText("上拉加载更多");
                break;
            case Loading:
                mFooterText.setText("正在加载");
                break;
            case ReleaseToLoad:
                mFooterText.setText("释放立即加载");
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // With no more data, the no-more-data text stays instead of the done or failed text.
        if (!mNoMoreData) {
            mFooterText.setText(success ? "加载完成" : "加载失败");
        }
        // Asks the layout for no extra delay, in milliseconds, before the footer closes.
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer together with the content as it is pulled up.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
