/*
 * Fragment base that runs the staged setup hooks in onViewCreated, after the parent has set
 * mIsCreated. It registers with BusUtils only after initServerData finishes and unregisters in
 * onDestroyView, so subscriptions follow the view lifecycle rather than the fragment's.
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
public abstract class CommonFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a fragment whose view is destroyed and rebuilt repeats
        // the whole sequence against the reused mRootView.
        findView();
        afterFindView();

        initLocalData();
        afterInitLocalData();

        initView();
        afterInitView();

        initEvent();
        afterInitEvent();

        System.out.println("===>initServerData call...111");
        initServerData();
        afterInitServerData();

        BusUtils.register(this);

    }

    @Override
    public void onDestroyView() {
        BusUtils.unregister(this);

        super.onDestroyView();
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
