package com.rich.homeplatformlibrary.manager;

import android.text.TextUtils;

import com.rich.homeplatformlibrary.sdk.LoginStatusCallBack;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.homeplatformlibrary.util.Utils;

/**
 * Values the SDK was configured with through MiguHomeSDK, read when each request is built.
 */
public class MiguHomeInit {
    private static final MiguHomeInit INSTANCE = new MiguHomeInit();
    private String sn;
    private String appKey;
    private String key;
    private String debugMode;
    private LoginStatusCallBack loginStatusCallBack;

    public static MiguHomeInit getInstance() {
        return INSTANCE;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(String debugMode) {
        this.debugMode = debugMode;
    }

    public void setLoginStatusCallBack(LoginStatusCallBack loginStatusCallBack) {
        this.loginStatusCallBack = loginStatusCallBack;
    }

    /**
     * A permission refusal ("20000") while this device holds a saved security code means its login
     * is no longer accepted: the listener is told "2".
     */
    void checkLoginStatus(String code) {
        String securityCode = (String) MgSharedPreferencesUtil.get(Utils.getApp(), "KeyHomePlatformSecurityCode", "");
        if (HttpConstant.HTTP_SERVICE_PERMISSION_DENIED.equals(code) && !TextUtils.isEmpty(securityCode)
                && loginStatusCallBack != null) {
            loginStatusCallBack.onCallBack("2");
        }
    }
}
