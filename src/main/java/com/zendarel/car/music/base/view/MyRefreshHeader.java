/*
 * Text-only pull-to-refresh header for SmartRefreshLayout. Every constructor reaches initView,
 * which adds one centered TextView and sets the minimum height. The layout then changes the text
 * through onStateChanged during the pull and through onFinish when it ends. The isChat flag swaps
 * each refresh wording for a loading wording, and most of the other callbacks are empty.
 */
package com.zendarel.car.music.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendarel.car.music.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private TextView mHeaderText;

    private ImageView mProgressView;

    // -1 表示不设置文字颜色
    private int text_Color = -1;

    public MyRefreshHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * text_Color is assigned before initView because initView reads it; the other constructors
     * leave it at -1.
     */
    public MyRefreshHeader(Context context, int text_Color) {
        super(context);
        this.text_Color = text_Color;
        initView(context);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private boolean isChat;

    /**
     * isChat is set after initView has run, which works because only the text callbacks read it.
     */
    public MyRefreshHeader(Context context, boolean isChat) {
        this(context, (AttributeSet) null);
        this.isChat = isChat;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }



    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Sets the done or failed text. States outside the four cases in onStateChanged leave the text
     * as it is, so this text stays until the state returns to None. Returning 0 asks the layout to
     * close the header without any extra delay.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            if (isChat){
                mHeaderText.setText("获取完成");
            }else {
                mHeaderText.setText("刷新完成");
            }
        } else {
            if (isChat){
                mHeaderText.setText("加载失败");
            }else {
                mHeaderText.setText("刷新失败");
            }

        }
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // None shares the pull-down text, so the header returns to its idle prompt whenever the
        // layout goes idle.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                if (isChat){
                    mHeaderText.setText("下拉加载更多");
                }else {
                    mHeaderText.setText("下拉开始刷新");
                }
                break;
            case Refreshing:
                if (isChat){
                    mHeaderText.setText("正在加载");
                }else {
                    mHeaderText.setText("正在刷新");
                }
                break;
            case ReleaseToRefresh:
                if (isChat){
                    mHeaderText.setText("释放立即加载");
                }else {
                    mHeaderText.setText("释放立即刷新");
                }
                break;
        }
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);

        if (text_Color != -1) {
            mHeaderText.setTextColor(text_Color);
        }
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The minimum height comes from the dp_40 dimension resource, so the header is never
        // measured shorter than that.
        setMinimumHeight((int) context.getResources().getDimension(R.dimen.dp_40));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Translate makes the header move down together with the content as it is pulled.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }



    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
