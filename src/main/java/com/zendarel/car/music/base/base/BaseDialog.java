/*
 * Base dialog that builds itself in onCreate from four subclass hooks: layout id, width, height
 * and gravity. init sizes the window to getWidth by getHeight, or wraps content when getHeight
 * returns 0, and gives it a transparent background so only the layout draws. The dialog joins the
 * BusUtils bus on each onStart and leaves it in dismiss, and clicks pass the ClickUtil debounce
 * before reaching onViewClick.
 */
package com.zendarel.car.music.base.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.base.util.ClickUtil;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Context mContext;
    protected int mScreenWidth, mScreenHeight;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void init() {
        // Screen size is read before getWidth and getHeight are called, so subclasses can size the
        // dialog from mScreenWidth and mScreenHeight.
        mScreenHeight = ScreenUtils.getAppScreenHeight();
        mScreenWidth = ScreenUtils.getAppScreenWidth();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*
        requestFeature必须放在setContentView()之前，最简单的设置dialog的style的方法就是setContentView之前调用requestFeature
         */
        setContentView(getLayoutID());

        int mHeight = getHeight();
        // A height of 0 means wrap content; for example getWidth 600 with getHeight 0 yields a 600
        // px wide window as tall as its layout.
        if (mHeight != 0) {
            getWindow().setLayout(getWidth(), mHeight);
        } else {
            getWindow().setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        getWindow().setGravity(getGravity());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every show and is undone in dismiss.
        BusUtils.register(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    /**
     * 获取布局宽度
     *
     * @return
     */
    protected abstract int getWidth();

    protected abstract int getHeight();

    /**
     * 获取布局对齐方式
     *
     * @return
     */
    protected abstract int getGravity();

    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutID();

    /**
     * 点击事件
     *
     * @param view
     */
    protected abstract void onViewClick(View view);

    @Override
    public void dismiss() {
        super.dismiss();
        BusUtils.unregister(this);
    }


}
