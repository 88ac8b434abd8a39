/*
 * Base fragment that inflates getLayoutID once and returns the same root view on later
 * onCreateView calls, detaching it from its old parent first. Once the view exists it sets
 * mIsCreated and registers with BusUtils only if a subclass makes useBusUtils return true. Clicks
 * pass the ClickUtil debounce into onViewClick, and the findViewById helper searches only
 * mRootView.
 */
package com.zendarel.car.music.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BusUtils;
import com.zendarel.car.music.base.util.ClickUtil;

import solid.ren.skinlibrary.base.SkinBaseFragment;

/**
 * Fragment基本类
 */
public abstract class BaseFragment extends SkinBaseFragment implements View.OnClickListener {
    public final String TAG = getClass().getSimpleName();
    /**
     * 是否已创建过
     */
    protected boolean mIsCreated;
    /**
     * Fragment视图
     */
    protected View mRootView;
    protected Context mContext;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // A view cannot have two parents, so the cached root is removed from its old container
        // before being returned again.
        if (mRootView != null) { // 已经被加载过一次，则删除其父控件
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else { // 未被加载过，添加绑定R.layout.xxx
            mRootView = inflater.inflate(getLayoutID(), container, false);
        }
        // 返回视图
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsCreated = true;
        if (useBusUtils()) {
            BusUtils.register(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the same flag as onViewCreated, so useBusUtils must return a constant value to
        // keep register and unregister paired.
        if (useBusUtils()) {
            BusUtils.unregister(this);
        }
    }

    /**
     * 绑定布局ID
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

    /**
     * 是否使用BusUtils
     *
     * @return
     */
    public boolean useBusUtils() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }

}
