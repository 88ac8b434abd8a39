package com.cmcc.migusso.ssoutil;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login screens.
 */
public final class EncUtil {
    /** Eleven digits beginning with 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** The screens ask for at least 6 characters. */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private EncUtil() {
    }

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    public static boolean isRightPhoneNum(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isRightEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isRightPwd(String text) {
        return text != null && text.length() >= MIN_PASSWORD_LENGTH;
    }
}
