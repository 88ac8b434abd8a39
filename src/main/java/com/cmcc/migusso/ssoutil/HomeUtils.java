/*
 * Asks the package manager which activities answer the home (launcher) intent and reports whether
 * any of them belongs to this app's own package; one short loop with no stored state.
 */
package com.cmcc.migusso.ssoutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Facts about the device's home screen.
 */
public final class HomeUtils {
    private HomeUtils() {
    }

    /** True when this app offers a home-screen (launcher) activity. */
    public static boolean checkIsLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY)) {
            // Entries without activityInfo are skipped rather than failing the check.
            if (info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }
}
