package com.cmcc.migusso.ssoutil;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

import app.login.SsoConfig;

/**
 * Accounts that signed in on this device, newest first, at most MAX_USERS of them, kept in the
 * SDK's preferences as a JSON array.
 */
public final class HistoryInfoUtils {
    private static final String KEY = "historyUsers";
    private static final int MAX_USERS = 5;

    private HistoryInfoUtils() {
    }

    /** Moves the user to the front; an empty user is ignored. */
    public static synchronized void insertUser(Context context, String user) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        JSONArray users = new JSONArray();
        users.put(user);
        try {
            String saved = SsoConfig.getPreferenceString(context, KEY);
            JSONArray old = new JSONArray(saved == null ? "[]" : saved);
            for (int i = 0; i < old.length() && users.length() < MAX_USERS; i++) {
                if (!user.equals(old.optString(i))) {
                    users.put(old.optString(i));
                }
            }
        } catch (org.json.JSONException ignored) {
            // an unreadable list starts again with this user
        }
        SsoConfig.putPreference(context, KEY, users.toString());
    }
}
