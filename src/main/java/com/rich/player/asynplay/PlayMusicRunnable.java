/*
 * Template Runnable whose run calls onPreRun, onRun and onFinRun in that order, and only onRun
 * must be written.
 */
package com.rich.player.asynplay;

public abstract class PlayMusicRunnable implements Runnable {

    @Override
    public void run() {
        onPreRun();
        onRun();
        onFinRun();
    }

    public void onPreRun() {
    }

    public abstract void onRun();

    public void onFinRun() {
    }

}
