/*
 * Base activity for skinned screens that hides the title bar and subscribes itself to the BusUtils
 * bus and to PlayMusicClient play events in onCreate, then drops both in onDestroy. Each
 * setContentView wires an optional tv_back view to onBackPressed. Clicks routed through onClick
 * are debounced by ClickUtil before reaching the subclass's onViewClick. Player callbacks are
 * re-posted as BusUtils string events such as ON_PLAYING, ON_PLAY_PAUSE and ON_PLAY_CHANGE, and
 * showMiniBar adds, shows or hides the shared PlayerFragment in layout_mini_bar.
 */
package com.zendarel.car.music.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BusUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.fragment.PlayerFragment;
import com.rich.player.sdk.IPlayEventListener6;
import com.rich.player.sdk.PlayMusicClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * activity基类
 */
public abstract class BaseActivity extends SkinBaseActivity implements View.OnClickListener, IPlayEventListener6 {
    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name, not BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * 头部
     */
    public TextView mTitle, mRight;
    public SmartRefreshLayout mSwipeRefreshLayout;
    private PlayerFragment mMiniPlayBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set; the action bar is also
        // hidden below for themes that still supply one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Paired with the unregistration in onDestroy, so the activity stops receiving bus and
        // play events once destroyed.
        BusUtils.register(this);
        PlayMusicClient.getInstance().registerPlayEventListener(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Toolbar wiring runs after inflation because it looks views up by id; any exception from
        // these steps is printed and ignored, so the layout stays set.
        try {
            initToolbar();
            initContentLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化头部
     */
    private void initToolbar() {
        mTitle = findViewById(R.id.tv_back);
        if (mTitle != null)
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps ClickUtil reports as too fast are dropped, so a double tap cannot
                    // trigger onBackPressed twice.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    BaseActivity.this.onBackPressed();
                }

            });
    }

    private void initContentLayout() {
    }

    @Override
    protected void onDestroy() {
        LoadDialog.checkDialog();
        BusUtils.unregister(this);
        PlayMusicClient.getInstance().unRegisterPlayEventListener(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Shared debounce for every view using this activity as its listener; onViewClick only
        // sees taps ClickUtil lets through.
        if (ClickUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    protected abstract void onViewClick(View view);

    /**
     * 显示迷你播放器
     */
    protected void showMiniBar(boolean isShowMiniBar) {
        // Does nothing if the layout lacks layout_mini_bar. Example: the first showMiniBar(true)
        // finds no PlayerFragment tag, creates one and adds it; showMiniBar(false) hides it and
        // sets the container GONE; showMiniBar(true) again shows that same instance.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isShowMiniBar && findViewById(R.id.layout_mini_bar) != null) {
            findViewById(R.id.layout_mini_bar).setVisibility(View.VISIBLE);
            if (mMiniPlayBar == null) {
                // Looking up by tag first reuses a fragment the fragment manager restored after
                // recreation instead of adding a second one.
                mMiniPlayBar = (PlayerFragment) fragmentManager.findFragmentByTag("PlayerFragment");
            }
            if (mMiniPlayBar == null) {
                mMiniPlayBar = PlayerFragment.newInstance();
                transaction.add(R.id.layout_mini_bar, mMiniPlayBar, "PlayerFragment").commitAllowingStateLoss();
            } else {
                transaction.show(mMiniPlayBar).commitAllowingStateLoss();
            }
        } else if (!isShowMiniBar && findViewById(R.id.layout_mini_bar) != null) {
            if (mMiniPlayBar != null && findViewById(R.id.layout_mini_bar) != null) {
                transaction.hide(mMiniPlayBar).commitAllowingStateLoss();
            }
            findViewById(R.id.layout_mini_bar).setVisibility(View.GONE);
        }
    }


    @Override
    public void onPlaying() {
        System.out.println("===>onPlaying call...22222");
        LoadDialog.checkDialog();
        BusUtils.post("ON_PLAYING");
    }

    @Override
    public void onStopPlay() {

    }

    @Override
    public void onResumePlay() {
        //变为播放状态了
    }

    @Override
    public void onPlayPause() {
        //变为播放暂停状态了
        BusUtils.post("ON_PLAY_PAUSE");
    }

    @Override
    public void onPlayError(String pErrorCode, String pMessage) {
        //播放出错状态
        LoadDialog.checkDialog();
    }

    @Override
    public void onPlayListEnd() {
        //播放结束
    }

    @Override
    public void onSeekComplete(String pTime) {
        //拖动进度条时触发
    }

    @Override
    public void onPreChange() {
        //变之前的前置广播
    }

    @Override
    public void onPlayChange() {
        //音频变了，此时通知主页面
        System.out.println("===>onEventChange call...22222");
        BusUtils.post("ON_PLAY_CHANGE");
    }

    @Override
    public void onStopAndClear() {

    }

    @Override
    public void onBufferChange(String pBufferState) {
        // 缓冲状态改变回调
    }

    @Override
    public void onOtherMessage(String pType, String pMessage) {

    }

    @Override
    public void onPlayModeCustom(int mode) {
    }

    @Override
    public void onPlayListReSet(String playListInfo) {

    }
}
