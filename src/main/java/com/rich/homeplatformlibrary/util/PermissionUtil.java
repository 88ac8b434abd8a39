/*
 * Checks permissions against the application held by Utils, so Utils.init must have run first.
 */
package com.rich.homeplatformlibrary.util;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * True when every permission is granted to the app.
     */
    public static boolean isGranted(String... permissions) {
        // Stops at the first refused permission, and an empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
