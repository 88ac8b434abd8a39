/*
 * Stand-in for the statistics SDK com.zendarel.uem (not in this tree): it reports nothing.
 */
package com.zendarel.uem.statistics.page;

import android.app.Activity;

public final class PageAgent {
    private PageAgent() {
    }

    /** Marks the start of a page view; the stand-in has nowhere to send it. */
    public static void onResume(Activity activity, String pageName) {
    }

    /** Marks the end of a page view. */
    public static void onPause(Activity activity) {
    }
}
