/*
 * Fragment base for pager pages that delays the staged setup until the page is both visible and
 * has a view. onViewCreated and setUserVisibleHint check the same two flags, and whichever sees
 * both true first runs findView through afterInitServerData. BusUtils registration follows the
 * view, from onViewCreated to onDestroyView.
 */
package com.zendarel.car.music.base.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BusUtils;

/**
 * Fragment基本类
 */
public abstract class LazyVpFragment extends BaseFragment {
    /**
     * Set once the setup sequence has run and never reset, so neither path nor a rebuilt view
     * reruns setup.
     */
    private boolean isInitLife;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusUtils.register(this);

        if (getUserVisibleHint()) {
            //判断是否创建过而且是否第一次回调了
            if (mIsCreated && !isInitLife) {
                isInitLife = true;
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

        }
    }

    @Override
    public void onDestroyView() {
        BusUtils.unregister(this);

        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: a page created offscreen gets its view with the hint false, so nothing runs;
        // when the user swipes to it the hint turns true, mIsCreated is already set and setup runs
        // here. A hint arriving before the view exists is skipped and left to onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);

        //如果是用户是可见的
        if (isVisibleToUser) {
            //判断是否创建过而且是否第一次回调了
            if (mIsCreated && !isInitLife) {
                isInitLife = true;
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
        }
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
