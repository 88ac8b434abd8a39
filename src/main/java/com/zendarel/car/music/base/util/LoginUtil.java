package com.zendarel.car.music.base.util;

import android.content.Context;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.Constants;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;

/**
 * Logging out of the device account.
 */
public class LoginUtil {

    /**
     * Forgets the login state, the user and the VIP status that the login stored and the security
     * code the platform SDK sends with each request, starts the platform SDK again without the
     * bound number (as a failed login does) and posts ON_LOGIN so every screen re-reads the state.
     */
    public static void outLogin(Context context) {
        SPUtils sp = SPUtils.getInstance();
        sp.remove(Constants.DEVICE_IS_LOGIN);
        sp.remove(Constants.DEVICE_IS_ACTIVATE);
        sp.remove(Constants.DEVICE_IS_BIND_PHONE);
        sp.remove(Constants.DEVICE_IS_VIP);
        sp.remove(Constants.SP_KEY_USER_INFO);
        MgSharedPreferencesUtil.put(BaseApplication.getApp(), "KeyHomePlatformSecurityCode", "");
        SPUtils cache = SPUtils.getInstance("appkeysn");
        SdkInitUtil.init(BaseApplication.getApp(), "", cache.getString("appkey"), cache.getString("key"));
        BusUtils.post(Constants.ON_LOGIN);
    }
}
