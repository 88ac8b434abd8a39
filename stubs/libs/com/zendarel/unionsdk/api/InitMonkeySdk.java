/*
 * Stand-in for the loader SDK com.zendarel.unionsdk (not in this tree). The real SDK loads a shell
 * package into the app; none ships here.
 */
package com.zendarel.unionsdk.api;

import android.content.Context;

import com.zendarel.unionsdk.common.DataStore;
import com.zendarel.unionsdk.consts.ShellType;

public final class InitMonkeySdk {
    private InitMonkeySdk() {
    }

    /** Records the SDK type in the loader's store. */
    public static boolean loadInit(Context context) {
        DataStore.setInternalData(context.getApplicationContext(), "SDK_TYPE", ShellType.SDK_TYPE);
        return true;
    }

    /** There is no shell package to load, so nothing is loaded. */
    public static boolean loadShell(Context context) {
        return false;
    }
}
