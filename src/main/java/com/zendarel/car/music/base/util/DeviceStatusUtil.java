/*
 * Answers each status check by reading a fixed key from the default SPUtils preference store. Each
 * result reflects the value last saved there, or false when the key has never been written.
 */
package com.zendarel.car.music.base.util;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * <p>Description: 读取当前设备的登录、激活、绑定和会员状态</p>
 */
public class DeviceStatusUtil {
    public static boolean isLogin(Context context) {
        return SPUtils.getInstance().getBoolean("DEVICE_IS_LOGIN", false);
    }

    public static boolean isActivate(Context context) {
        return SPUtils.getInstance().getBoolean("DEVICE_IS_ACTIVATE", false);
    }

    public static boolean isBindPhone(Context context) {
        return SPUtils.getInstance().getBoolean("DEVICE_IS_BIND_PHONE", false);
    }

    public static boolean isVip(Context context) {
        // The VIP state is stored as an int, and any non-zero value counts as VIP; a missing key
        // reads as 0 and so gives false.
        return SPUtils.getInstance().getInt("DEVICE_IS_VIP", 0) != 0;
    }
}
