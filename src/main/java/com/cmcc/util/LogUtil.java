/*
 * Each public logging method passes a priority and tag to write, which drops lines below the
 * shared level, prints to logcat and hands the text to store. storeFile is the one piece of shared
 * file state: enableStoreLog sets or clears it, and store appends a timestamped line under the
 * class lock while it is set. Turning storing on needs a Context to find the app's files
 * directory.
 */
package com.cmcc.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the SSO SDK. Lines below the level set through setLogLevel are dropped; while
 * enableStoreLog is on, every line that passes is also appended to sso.log in getStoreFileDir.
 */
public final class LogUtil {
    private static final String TAG = "MiguSSO";
    /**
     * Starts at VERBOSE, so every line passes until setLogLevel raises it.
     */
    private static int level = Log.VERBOSE;
    /**
     * Null while file logging is off.
     */
    private static File storeFile;

    private LogUtil() {
    }

    /** 0 to 6, as the levels of android.util.Log: a line is written when its level is at least this. */
    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static synchronized void enableStoreLog(Context context, boolean enable) {
        if (!enable) {
            storeFile = null;
            return;
        }
        File dir = new File(getStoreFileDir(context));
        // If the directory neither exists nor can be created, storeFile keeps its previous value.
        if (dir.isDirectory() || dir.mkdirs()) {
            storeFile = new File(dir, "sso.log");
        }
    }

    public static String getStoreFileDir(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), "sso_log").getAbsolutePath();
    }

    public static void debug(String message) {
        write(Log.DEBUG, TAG, message, null);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void info(String message) {
        write(Log.INFO, TAG, message, null);
    }

    public static void warn(String message) {
        write(Log.WARN, TAG, message, null);
    }

    public static void error(String message) {
        write(Log.ERROR, TAG, message, null);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(String message, Throwable error) {
        write(Log.ERROR, TAG, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    private static void write(int priority, String tag, String message, Throwable error) {
        if (priority < level) {
            return;
        }
        // The stack trace is appended on a new line; a null message prints as the text null.
        String text = String.valueOf(message) + (error == null ? "" : '\n' + Log.getStackTraceString(error));
        Log.println(priority, tag, text);
        store(priority, tag, text);
    }

    private static synchronized void store(int priority, String tag, String text) {
        if (storeFile == null) {
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(storeFile, true))) {
            // The letter comes from the priority: ERROR 6 minus VERBOSE 2 gives index 4, 'E';
            // DEBUG 3 gives index 1, 'D'.
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + ' ' + "VDIWE".charAt(Math.max(0, priority - Log.VERBOSE)) + '/' + tag + ": " + text);
        } catch (IOException e) {
            // Reported with Log.w directly, not through write, so a failing store does not call
            // itself again.
            Log.w(TAG, "log store failed", e);
        }
    }
}
