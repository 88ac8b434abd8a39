package com.rich.homeplatformlibrary.sdk;

import android.app.Application;

import com.rich.homeplatformlibrary.manager.MiguHomeInit;
import com.rich.homeplatformlibrary.util.Utils;

/**
 * Configuration entry of the SDK. Each setter takes effect at once for the following requests.
 */
public class MiguHomeSDK {
    private static final MiguHomeSDK INSTANCE = new MiguHomeSDK();

    public static MiguHomeSDK getInstance() {
        return INSTANCE;
    }

    /**
     * "1" no debug log, "2" and "3" log requests.
     */
    public MiguHomeSDK setDebugMode(String debugMode) {
        MiguHomeInit.getInstance().setDebugMode(debugMode);
        return this;
    }

    public MiguHomeSDK setSn(String sn) {
        MiguHomeInit.getInstance().setSn(sn);
        return this;
    }

    public MiguHomeSDK setAppKey(String appKey) {
        MiguHomeInit.getInstance().setAppKey(appKey);
        return this;
    }

    /**
     * The key that request and response data are encrypted with.
     */
    public MiguHomeSDK setKey(String key) {
        MiguHomeInit.getInstance().setKey(key);
        return this;
    }

    public MiguHomeSDK setLoginStatusList(LoginStatusCallBack callBack) {
        MiguHomeInit.getInstance().setLoginStatusCallBack(callBack);
        return this;
    }

    public void init(Application application) {
        Utils.init(application);
    }
}
