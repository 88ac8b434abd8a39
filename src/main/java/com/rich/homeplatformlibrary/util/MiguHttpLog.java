package com.rich.homeplatformlibrary.util;

import android.util.Log;

import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.rich.homeplatformlibrary.manager.MiguHomeInit;

/**
 * Debug log of the SDK, written only when a debug mode other than "1" (no debug) is set.
 */
public class MiguHttpLog {
    private static final String TAG = "MiguHttp";

    public static void d(String msg) {
        String mode = MiguHomeInit.getInstance().getDebugMode();
        if (mode != null && !HttpConstant.DEBUG_MODE_LEVEL_NO_DEBUG.equals(mode)) {
            Log.d(TAG, msg);
        }
    }
}
