package com.cmcc.migusso.sphelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the SDK kept in the app's private preferences. init must run before save or
 * getString; before it getString gives the default and save does nothing.
 */
public final class SPContentHelper {
    private static SharedPreferences preferences;

    private SPContentHelper() {
    }

    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("sso_content", Context.MODE_PRIVATE);
        }
    }

    public static synchronized void save(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static synchronized String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }
}
