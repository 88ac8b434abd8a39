package com.rich.homeplatformlibrary.http.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Main-thread delivery and query-string building for the request layer.
 */
public class HttpUtils {
    private static Handler mainHandler;

    /**
     * Posts to the main thread, also when called from it, so the runnable always runs later.
     */
    public static synchronized void runOnUiThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Appends the params URL-encoded, e.g. ("http://h/p", {a:[1], b:[x y]}) gives
     * "http://h/p?a=1&b=x+y". A url that already has a query gets "&" instead of "?".
     */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params == null || params.isEmpty()) {
            return url;
        }
        sb.append(url.indexOf('?') > 0 ? '&' : '?');
        try {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
