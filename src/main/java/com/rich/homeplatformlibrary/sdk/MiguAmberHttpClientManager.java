package com.rich.homeplatformlibrary.sdk;

import android.app.Application;
import android.content.Context;

import com.rich.homeplatformlibrary.bean.AmberData;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.rich.homeplatformlibrary.manager.MiguAmberHttpClient;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.Utils;

/**
 * Statistics events: a use event covering the time from amberInit to amberRelease (in seconds),
 * and one play event per uploadEventUserPlay.
 */
public class MiguAmberHttpClientManager {
    private static long useStart;

    public static void amberInit(Context context) {
        if (Utils.getApp() == null) {
            Utils.init((Application) context.getApplicationContext());
        }
        useStart = System.currentTimeMillis();
    }

    /**
     * Sends EVENT_USER_USE for the time since amberInit; without a matching amberInit it sends
     * nothing.
     */
    public static void amberRelease(Context context) {
        if (useStart == 0) {
            return;
        }
        int useTime = (int) ((System.currentTimeMillis() - useStart) / 1000);
        useStart = 0;
        AmberData data = MiguAmberHttpClient.generateAmberData("", "EVENT_USER_USE", null, null, 0, null, null, useTime);
        MiguAmberHttpClient.postRequest(HttpConstant.url_amber, Result.class, data, new ResultCallback<Result>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Result result) {
                MiguHttpLog.d("use event sent");
            }

            @Override
            public void onFailed(String code, String msg) {
                MiguHttpLog.d("use event failed " + code + msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * @param contentPackageId package ids joined by commas
     * @param playTime         played time
     * @param duration         length of the song
     * @param overFlag         "0" played to the end, "1" not
     */
    public static void uploadEventUserPlay(String contentPackageId, String contentId, String contentName, int playTime,
                                           String duration, String overFlag, ResultCallback<Result> callback) {
        AmberData data = MiguAmberHttpClient.generateAmberData(contentPackageId, "EVENT_USER_PLAY", contentId, contentName,
                playTime, duration, overFlag, 0);
        MiguAmberHttpClient.postRequest(HttpConstant.url_amber, Result.class, data, callback);
    }
}
