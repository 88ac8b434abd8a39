/*
 * Gives every CommonActivity hook an empty body and returns 0 as the layout id, so this screen
 * sets up no views, clicks or data loading.
 */
package com.zendarel.car.music.activity;

import android.view.View;

import com.zendarel.car.music.base.base.CommonActivity;

public class MoreSongActivity extends CommonActivity {
    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void initServerData() {

    }

    @Override
    protected void onViewClick(View v) {

    }
}
