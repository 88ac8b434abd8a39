/*
 * Dialog base that wraps BaseDialog's onCreate with the same staged setup as the activity and
 * fragment bases. beforeSetContentView runs before super.onCreate, so its code precedes
 * BaseDialog's init, which sets the content view and sizes the window; every later hook runs once
 * the layout exists.
 */
package com.zendarel.car.music.base.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public abstract class CommonDialog extends BaseDialog {

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    public CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeSetContentView();
        super.onCreate(savedInstanceState);
        afterContentView();

        // findView and the steps after it rely on init having set the layout, so they must stay
        // after super.onCreate.
        findView();
        afterFindView();

        initLocalData();
        afterInitLocalData();

        initView();
        afterInitView();

        initEvent();
        afterInitEvent();

        initServerData();
        afterInitServerData();

    }
    protected void beforeSetContentView() {
    }

    protected void afterContentView() {
    }
    /**
     * 绑定布局ID
     *
     * @return
     */
    protected abstract int getLayoutID();

    /*
     * 以下方法名，全部按照逻辑执行的先后顺序命名
     */
    protected abstract void findView();

    protected void afterFindView() {

    }

    protected abstract void initLocalData();

    protected void afterInitLocalData() {

    }

    protected abstract void initView();

    protected void afterInitView() {

    }

    protected abstract void initEvent();

    protected void afterInitEvent() {

    }

    protected abstract void initServerData();

    protected void afterInitServerData() {

    }

}
