package com.rich.homeplatformlibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DigestUtils {

    /**
     * Base64 of the UTF-8 bytes, on one line, e.g. "abc" gives "YWJj".
     */
    public static String encodeBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
