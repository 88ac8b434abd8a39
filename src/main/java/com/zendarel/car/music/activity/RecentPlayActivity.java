/*
 * Declares an activity on the common base class whose layout ID is 0 and whose lifecycle hooks all
 * have empty bodies, so it loads no data and wires no views.
 */
package com.zendarel.car.music.activity;

import android.view.View;

import com.zendarel.car.music.base.base.CommonActivity;

public class RecentPlayActivity extends CommonActivity {

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initServerData() {

    }
}
