package com.rich.homeplatformlibrary.util;

import android.app.Application;

/**
 * Holds the application given to the SDK at init.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
