/*
 * Debounces clicks with one timestamp shared by both overloads: a call within 800 ms (or the given
 * space) of the last accepted click returns true and leaves the timestamp unchanged.
 */
package com.rich.player.asynplay;

public class ClickUtil {
    private static long lastClickTime = 0;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public synchronized static boolean isFastClick(long space) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < space) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
