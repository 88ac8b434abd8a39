/*
 * Sets up the app process. attachBaseContext installs multidex and records the singleton. onCreate
 * registers the event bus, starts skinning, then runs init, which configures logging, networking,
 * crash reporting, the music player client, the database and LeakCanary. A lifecycle callback
 * counts started activities to open and release the HTTP client manager while any activity is
 * visible. The same callback tracks the most recently resumed activity for getActivity. Player
 * events reach the nested listener, which writes play history through SqlProxy; unInit unregisters
 * that same listener instance.
 */
package com.zendarel.car.music.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zendarel.car.music.base.proxy.HttpProxy;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.launcher.SourceService;
import com.zendarel.unionsdk.api.InitMonkeySdk;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.sdk.MiguAmberHttpClientManager;
import com.rich.player.core.DefaultPlayerParams;
import com.rich.player.sdk.IPlayEventListener6;
import com.rich.player.sdk.InitPlayerServiceCallback;
import com.rich.player.sdk.PlayMusicClient;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.loader.SkinManager;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private MyIPlayEventListener mIPlayEventListener;
    private static Activity sActivity;
    /**
     * Number of activities between onStart and onStop; 0 means none is visible.
     */
    private int count = 0;
    private int usetime = 0;
    private int time = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before any activity or fragment registers on the bus.
        BusRegistry.registerAll();

        SkinManager.getInstance().init(this);

        SkinConfig.enableGlobalSkinApply();
        SkinUtil.initSupport();
        init();
        //注册监听每个activity的生命周期
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.e("ACTIVITY_", activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The first start while none is visible opens the client. Moving from activity A
                // to B starts B before A stops, so count goes 1, 2, 1 and the client is not
                // released and reopened in between.
                if (count == 0) {
                    MiguAmberHttpClientManager.amberInit(BaseApplication.this);
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Holds the most recently resumed activity. It is cleared when that activity is
                // destroyed, so getActivity() does not return a destroyed activity.
                sActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                // The last visible activity has stopped (count is back to 0), so the client opened
                // in onActivityStarted is released.
                if (count == 0) {
                    MiguAmberHttpClientManager.amberRelease(BaseApplication.this);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only when it is the stored activity; destroying an
                // older activity leaves the newer reference in place.
                if (sActivity == activity) {
                    sActivity = null;
                }
            }
        });
    }

    /**
     * 启动SourceService
     */
    private void initService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), SourceService.class.getName()));
            startForegroundService(intent);
        } else {
            startService(new Intent(this, SourceService.class));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // Assigned here rather than in onCreate, so getApp() already returns this instance during
        // onCreate and everything init starts; before attachBaseContext runs it returns null.
        sInstance = this;

    }

    public static BaseApplication getApp() {
        return sInstance;
    }

    public static Activity getActivity(){
        return sActivity;
    }

    @Override
    public void onTerminate() {
        unInit();
        super.onTerminate();
    }

    private void init() {
        // Console and file logging are both switched off, so the LogUtils calls in this class
        // print nothing unless the config is changed later; the global tag is the package name.
        LogUtils.getConfig().setLog2FileSwitch(false).setConsoleSwitch(false).setGlobalTag(this.getApplicationInfo().packageName);
        LogUtils.e("包名：" + this.getApplicationInfo().packageName);
        HttpProxy.init(this);
        Utils.init(this);
        CrashUtils.init(getExternalCacheDir());
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
        // Player settings come from createDefaultParams. When the service reports msg "success",
        // ON_PLAYER_READY is posted on the bus so subscribers know the player can be used; any
        // other msg is only logged.
        PlayMusicClient.getInstance().init(this, true, createDefaultParams())
                .setInitCallback(new InitPlayerServiceCallback() {
                    @Override
                    public void callback(String code, String msg) {
                        LogUtils.e("hj","MusicClient msg:"+msg);
                        if(msg.equals("success")){
                            BusUtils.post(Constants.ON_PLAYER_READY);
                        }
                    }
                })
                .setMediaButtonListener();

        // The listener is kept in a field so unInit can unregister the same object.
        PlayerProxy.registerPlayEventListener(mIPlayEventListener = new MyIPlayEventListener());
        SqlProxy.init(this);
        // Both results are only logged; init continues whatever they return.
        boolean isinit = InitMonkeySdk.loadInit(this);
        boolean isshell = InitMonkeySdk.loadShell(this);
        LogUtils.eTag("hj","isinit = "+isinit,"isshell="+isshell);
        LeakCanary.install(this);
    }

    private DefaultPlayerParams createDefaultParams() {
        // These are saved settings with fallbacks: play mode 0 and effect "origin" when nothing is
        // stored.
        int playModeSetting = SPUtils.getInstance().getInt(Constants.PLAY_MODE, 0);

        String effect = SPUtils.getInstance().getString(Constants.MUSIC_EFFECT_SETTING, "origin");
        int quality = SPUtils.getInstance().getInt(Constants.MUSIC_TONEQUALITY, Constants.MUSIC_TONEQUALITY_DEFAULT);
        PlayMusicClient.ToneQuality toneQuality = PlayMusicClient.ToneQuality.NORMAL;
        // Maps the stored number to a tone quality: 2 gives HQ and 3 gives SQ. Anything else,
        // including the default 0, gives NORMAL.
        switch (quality) {
            case 2:
                toneQuality = PlayMusicClient.ToneQuality.HQ;
                break;
            case 3:
                toneQuality = PlayMusicClient.ToneQuality.SQ;
                break;
            default:
                toneQuality = PlayMusicClient.ToneQuality.NORMAL;
        }

        DefaultPlayerParams playerParams = new DefaultPlayerParams.Builder()
                .setEffect(effect)
                .setToneQuality(toneQuality)
                .setPlayMode(playModeSetting)
                .build();
        return playerParams;
    }

    private void unInit() {
        PlayerProxy.unRegisterPlayEventListener(mIPlayEventListener);
        SqlProxy.unInit();
    }


    public AudioManager mAudioManager;

    /**
     * Fetches AudioManager on the first call and reuses it afterwards. Returns true while the
     * audio mode is in-call, in-communication, call screening or ringtone; for example,
     * MODE_NORMAL gives false.
     */
    public boolean getIsPhoneCall() {
        //判断电话是否在接听；
        if (mAudioManager == null) {
            mAudioManager = getApplicationContext().getSystemService(AudioManager.class);
        }
        int mode = mAudioManager.getMode();
        return mode == AudioManager.MODE_IN_CALL
                || mode == AudioManager.MODE_IN_COMMUNICATION
                || mode == AudioManager.MODE_CALL_SCREENING
                || mode == AudioManager.MODE_RINGTONE;
    }

    /**
     * Receives player events registered through PlayerProxy; most callbacks are empty or only log.
     */
    public static class MyIPlayEventListener implements IPlayEventListener6 {
        @Override
        public void onSeekComplete(String s) {

        }

        @Override
        public void onOtherMessage(String s, String s1) {
            LogUtils.e("onOtherMessage", "s=" + s + ";s1=" + s1);
        }

        @Override
        public void onStopAndClear() {

        }

        @Override
        public void onPlayError(String s, String s1) {
            LogUtils.e("onPlayError", "s=" + s + ";s1=" + s1);
        }

        @Override
        public void onPlaying() {
            LogUtils.e("onPlaying");
            PlayerProxy.getCurMusicInfo();
        }

        @Override
        public void onStopPlay() {
            LogUtils.e("onStopPlay");
        }

        @Override
        public void onPlayPause() {
            LogUtils.e("onPlayPause");
        }

        @Override
        public void onPlayChange() {
            // Exceptions are caught and logged here, so a failure while reading the current item
            // or writing history does not propagate back into the player callback.
            try {
                LogUtils.e("onPlayChange");
                ContentSection contentSection = PlayerProxy.getCurMusicInfo();
                // Only items whose content type is 2 are recorded in play history; a null current
                // item is skipped.
                if(contentSection != null && contentSection.getContentType()==2){
                    //写入播放历史
                    SqlProxy.insertHistory();
                }

            } catch (Exception e) {
                LogUtils.e("onPlayChange", e.getMessage());
            }
        }

        @Override
        public void onResumePlay() {

        }

        @Override
        public void onBufferChange(String s) {

        }

        @Override
        public void onPlayListEnd() {

        }

        @Override
        public void onPlayListReSet(String s) {

        }

        @Override
        public void onPreChange() {

        }

        @Override
        public void onPlayModeCustom(int mode) {

        }
    }
}
