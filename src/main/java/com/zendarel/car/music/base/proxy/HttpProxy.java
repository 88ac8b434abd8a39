/*
 * Starts the platform SDK once in the app's main process and wraps the remote calls that add a
 * track to, or remove it from, the user's collection. init finds its own process name by matching
 * the current pid against the running processes, reads three credentials from the "appkeysn"
 * preferences and passes them to SdkInitUtil. The two collection methods pass each remote callback
 * on to the caller's callback. On a "000000" result they first update the track's collect flag,
 * its history row through SqlProxy and the shared collect count in Constants.Cache. Every
 * forwarded callback is wrapped so that an exception thrown inside it is logged and not rethrown.
 */
package com.zendarel.car.music.base.proxy;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.base.Constants;
import com.zendarel.car.music.base.util.SdkInitUtil;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.List;

public class HttpProxy {

    /**
     * 初始化
     */
    public static boolean init(Application app) {
        // Other processes of the same package run this Application class too, so the name check
        // limits SDK setup to the process whose name equals the package name. A null name, where
        // the process was not found, also returns false.
        String processName = getProcessName(app);
        if (processName != null && app.getPackageName().equals(processName)) {
            //是主进程 才初始化
            String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
            String key = SPUtils.getInstance("appkeysn").getString("key");
            String appSn = SPUtils.getInstance("appkeysn").getString("appSn");
            // All three values must be present. If any one is empty, all three are replaced
            // together by built-in defaults with an empty serial, so a partly stored set is never
            // mixed with defaults.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(key) || TextUtils.isEmpty(appSn)) {
                appSn = "";
                appKey = "YOUR_APP_KEY";
                key = "YOUR_APP_SECRET";
            }
            SdkInitUtil.init(app, appSn, appKey, key);
            return true;
        } else {
            LogUtils.eTag("init", "失败");
            return false;
        }
    }

    /**
     * Returns the name of the process whose pid equals this one's. It returns null when the system
     * gives no process list or when no matching entry has a non-null name.
     */
    private static String getProcessName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * A null or empty section returns at once without calling any callback, so a caller waiting
     * for onFinish gets nothing in that case.
     */
    public static void addMusicCollection(ContentSection musicInfos, final ResultCallback<Result> resultCallback) {
        if (ObjectUtils.isEmpty(musicInfos)) {
            return;
        }
        MiguHomeHttpClientManager.collectContentAdd(musicInfos.getContentId(), 2, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                try {
                    if (resultCallback != null) {
                        resultCallback.onStart();
                    }
                } catch (Exception e) {
                    LogUtils.eTag("addMusicCollection:onStart", e.getMessage());
                }
            }

            @Override
            public void onSuccess(Result result) {
                try {
                    // Local state changes only on a "000000" code, but any other code still
                    // reaches the caller's onSuccess, so callers must check the code themselves. A
                    // null code throws here and is caught below, and then the caller's onSuccess
                    // is skipped.
                    if (result.getCode().equals("000000")) {
                        musicInfos.setCollectFlag(1);
                        SqlProxy.updateHistoryCollect(musicInfos);
                        // Adds one to the cached collect count, so 7 becomes 8.
                        Constants.Cache.getInstance().setCollectCount(
                                Constants.Cache.getInstance().getCollectCount() + 1);
                        // Posted after the flag and the history row are updated, so subscribers
                        // see the new collect flag.
                        BusUtils.post("ON_COLLECTION", musicInfos);
                    }
                    LogUtils.eTag("addMusicCollection:onConfirm", result.toString());
                    if (resultCallback != null) {
                        resultCallback.onSuccess(result);
                    }
                } catch (Exception e) {
                    LogUtils.eTag("addMusicCollection:onConfirm", e.getMessage());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                try {
                    LogUtils.eTag("addMusicCollection:onFailed", code + msg);
                    if (resultCallback != null) {
                        resultCallback.onFailed(code, msg);
                    }
                } catch (Exception e) {
                    LogUtils.eTag("addMusicCollection:onFailed", e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (resultCallback != null) {
                        resultCallback.onFinish();
                    }
                } catch (Exception e) {
                    LogUtils.eTag("addMusicCollection:onFinish", e.getMessage());
                }
            }
        });
    }

    /**
     * Does the same as addMusicCollection, but for removal. The caller's callback is raw-typed, so
     * its onSuccess receives the Result unchecked.
     */
    public static void cancelMusicCollection(ContentSection musicInfos, final ResultCallback resultCallback) {
        if (ObjectUtils.isEmpty(musicInfos)) {
            return;
        }
        MiguHomeHttpClientManager.collectContentDelete(musicInfos.getContentId(), 2, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                try {
                    if (resultCallback != null) {
                        resultCallback.onStart();
                    }
                } catch (Exception e) {
                    LogUtils.eTag("cancelMusicCollection:onStart", e.getMessage());
                }
            }

            @Override
            public void onSuccess(Result result) {
                try {
                    LogUtils.eTag("cancelMusicCollection:onConfirm", result.toString());
                    // On "000000" the flag goes to 0 and the cached count drops by one, so 8
                    // becomes 7. Unlike the add path, the bus event below is posted for any code,
                    // not only for success.
                    if (result.getCode().equals("000000")) {
                        musicInfos.setCollectFlag(0);
                        Constants.Cache.getInstance().setCollectCount(
                                Constants.Cache.getInstance().getCollectCount() - 1);
                        SqlProxy.updateHistoryCollect(musicInfos);
                    }
                    BusUtils.post("ON_COLLECTION", musicInfos);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(result);
                    }

                } catch (Exception e) {
                    LogUtils.eTag("cancelMusicCollection:onConfirm", e.getMessage());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onFailed(code, msg);
                    }
                } catch (Exception e) {
                    LogUtils.eTag("cancelMusicCollection:onStart", e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (resultCallback != null) {
                        resultCallback.onFinish();
                    }
                } catch (Exception e) {
                    LogUtils.eTag("cancelMusicCollection:onStart", e.getMessage());
                }
            }
        });
    }

}
