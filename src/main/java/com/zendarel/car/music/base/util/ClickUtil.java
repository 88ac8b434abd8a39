/*
 * Filters out repeated taps using one static timestamp that both isFastClick overloads share, so a
 * tap accepted by either overload restarts the window for both. isCanClick instead combines three
 * stored device flags.
 */
package com.zendarel.car.music.base.util;

import android.content.Context;

public class ClickUtil {
    private static long lastClickTime;

    /**
     * This overload uses a fixed 800 ms window. If the last accepted tap was at 1000 ms, a call at
     * 1500 returns true and leaves the stamp alone, while a call at 1800 returns false and moves
     * the stamp to 1800.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public synchronized static boolean isFastClick(long clickInterval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < clickInterval) {//时间太短，则为快速点击
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Returns true only when login, activation and phone binding all read true, stopping at the
     * first false flag.
     */
    public static boolean isCanClick(Context context) {
        // 按验证条件过滤
        if (DeviceStatusUtil.isLogin(context)
                && DeviceStatusUtil.isActivate(context)
                && DeviceStatusUtil.isBindPhone(context)) {
            return true;
        }
        return false;
    }

}
