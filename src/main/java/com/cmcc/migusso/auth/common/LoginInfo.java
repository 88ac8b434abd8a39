package com.cmcc.migusso.auth.common;

import android.content.Context;

import app.login.SsoConfig;

/**
 * The account that signed in last, kept in the SDK's preferences. Setting null forgets it.
 */
public final class LoginInfo {
    private static final String KEY = "lastLoginUser";

    private LoginInfo() {
    }

    public static String getLastLoginUser(Context context) {
        return SsoConfig.getPreferenceString(context, KEY);
    }

    public static void setLastLoginUser(Context context, String user) {
        if (user == null) {
            SsoConfig.getPreferences(context).edit().remove(KEY).commit();
            SsoConfig.cacheValue(KEY, null);
        } else {
            SsoConfig.putPreference(context, KEY, user);
        }
    }
}
