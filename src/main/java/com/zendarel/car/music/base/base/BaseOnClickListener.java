/*
 * Click listener with the same debounce: taps ClickUtil flags as too fast are dropped, the rest go
 * to onClickView.
 */
package com.zendarel.car.music.base.base;

import android.view.View;

import com.zendarel.car.music.base.util.ClickUtil;

public abstract class BaseOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        onClickView(v);
    }

    public abstract void onClickView(View v);
}
