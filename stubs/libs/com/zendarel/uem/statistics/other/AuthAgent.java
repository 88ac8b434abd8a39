/*
 * Stand-in for the statistics SDK com.zendarel.uem (not in this tree): it reports nothing.
 */
package com.zendarel.uem.statistics.other;

import android.content.Context;

public final class AuthAgent {
    private AuthAgent() {
    }

    /** Tells the statistics SDK which account is signed in; the stand-in has nowhere to send it. */
    public static void authInfoChange(Context context, String account, ULoginType type, String sdkVersion) {
    }
}
