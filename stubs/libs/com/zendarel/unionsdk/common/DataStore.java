/*
 * Stand-in for the loader SDK com.zendarel.unionsdk (not in this tree): its internal key-value
 * store, kept in the app's private preferences.
 */
package com.zendarel.unionsdk.common;

import android.content.Context;

public final class DataStore {
    private DataStore() {
    }

    public static void setInternalData(Context context, String key, String value) {
        context.getSharedPreferences("unionsdk_datastore", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
