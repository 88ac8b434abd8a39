/*
 * Activity base that fixes the order of screen setup in onCreate, after the parent has registered
 * bus and player listeners: layout, view lookup, local data, view setup, event wiring, then server
 * data, each followed by an optional after hook.
 */
package com.zendarel.car.music.base.base;

import android.os.Bundle;

/**
 * activity基类
 */
public abstract class CommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(getLayoutID());
        afterSetContentView();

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

    protected abstract int getLayoutID();

    protected void beforeSetContentView() {
    }

    protected void afterSetContentView() {
    }

    protected void releaseBackground() {
        // Clears the window background; it is not part of the onCreate sequence, so a subclass
        // must call it itself.
        getWindow().setBackgroundDrawable(null);
    }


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
