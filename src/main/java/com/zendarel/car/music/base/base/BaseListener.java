/*
 * Click listener that drops taps ClickUtil flags as too fast and passes the rest to onClickBase.
 */
package com.zendarel.car.music.base.base;

import android.view.View;

import com.zendarel.car.music.base.util.ClickUtil;

public abstract class BaseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        onClickBase(v);
    }

    public abstract void onClickBase(View v);
}
