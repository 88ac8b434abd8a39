/*
 * Process-wide queue for player tasks, built on one Android Handler that is created when
 * getInstance first runs. The no-argument Handler binds to that thread's Looper, so every posted
 * task runs on that thread in posting order. The first caller must be on a thread that has a
 * Looper, or the constructor throws.
 */
package com.rich.player.asynplay;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayMsgCenter {

    private final static String TAG = "PlayMsgCenter";


    private static volatile PlayMsgCenter playMsgCenter;


    private AtomicInteger atomicInteger = new AtomicInteger(
            0);


    private Handler handler;


    private PlayMsgCenter() {
        init();
    }

    public static PlayMsgCenter getInstance() {
        if (playMsgCenter == null) {
            synchronized (PlayMsgCenter.class) {
                if (playMsgCenter == null) {
                    playMsgCenter = new PlayMsgCenter();
                    return playMsgCenter;
                }
            }
        }
        return playMsgCenter;
    }

    private void init() {
        handler = new Handler();
    }

    /**
     * Only pending posts of this exact Runnable instance are removed; an equal but different
     * instance stays queued.
     */
    public void remove(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void post(Runnable runnable) {
        if (handler == null) {
            return;
        } else {
            handler.post(runnable);
        }
    }

    public void postDelay(Runnable runnable, long delyTime) {
        handler.postDelayed(runnable, delyTime);
    }

    public void onThreadStoped() {

    }
}
