/*
 * Returns a new SsoClient for the given Context on each call, typed as MiguAuthApi.
 */
package com.cmcc.migusso.sdk.auth;

import android.content.Context;

import app.login.SsoClient;

public class MiguAuthFactory {

    public static MiguAuthApi createMiguApi(final Context context) {
        return new SsoClient(context);
    }
}
