/*
 * Bound service that hands clients an IPlayerControllerImpl binder, created on the first bind and
 * reused for every later bind. All clients therefore share one controller and its single callback
 * slot; start and destroy only log.
 */
package com.zendarel.car.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;

public class IAidlPlayerService extends Service {

    public static final String TAG = IAidlPlayerService.class.getName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.eTag(TAG, "remote service is start ");
        return super.onStartCommand(intent, flags, startId);
    }

    IPlayerControllerImpl controller;

    @Override
    public IBinder onBind(Intent intent) {
        if (controller == null) {
            controller = new IPlayerControllerImpl();
        }
        return controller;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.eTag(TAG, "remote service is destory");
    }
}
