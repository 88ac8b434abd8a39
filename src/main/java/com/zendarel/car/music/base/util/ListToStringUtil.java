/*
 * Converts between the list fields of a song and single strings. Names and plain strings are
 * joined with "/", ids with ",", and each split method reverses its join method.
 */
package com.zendarel.car.music.base.util;

import android.text.TextUtils;

import com.rich.homeplatformlibrary.bean.ExtendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the list fields of a song into one string (for display and for the database) and back.
 * joinNames/splitNames: names of singers or albums; joinStrings/splitStrings: plain strings;
 * joinIds/splitIds: package ids. An empty list gives "" and an empty string gives null.
 */
public class ListToStringUtil {
    /**
     * split treats these as regular expressions, but neither character has a special meaning
     * there. A name that itself contains "/" comes back as two names.
     */
    private static final String SEPARATOR = "/";
    private static final String ID_SEPARATOR = ",";

    public static String joinNames(List<ExtendInfo> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (ExtendInfo info : list) {
                // Null entries and empty names are dropped, so [A, null, "", B] gives "A/B".
                if (info != null && !TextUtils.isEmpty(info.getName())) {
                    names.add(info.getName());
                }
            }
        }
        // With no names left, TextUtils.join gives "".
        return TextUtils.join(SEPARATOR, names);
    }

    public static String joinStrings(List<String> list) {
        return list == null ? "" : TextUtils.join(SEPARATOR, list);
    }

    public static String joinIds(List<Integer> list) {
        return list == null ? "" : TextUtils.join(ID_SEPARATOR, list);
    }

    public static List<ExtendInfo> splitNames(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null rather than an empty list, so callers must check for null.
            return null;
        }
        List<ExtendInfo> list = new ArrayList<>();
        // String.split drops trailing empty parts but keeps leading ones: "A/B/" gives [A, B],
        // while "/A" gives ["", A].
        for (String name : str.split(SEPARATOR)) {
            // Only the name is restored; any other ExtendInfo fields set before joining are not
            // part of the string.
            ExtendInfo info = new ExtendInfo();
            info.setName(name);
            list.add(info);
        }
        return list;
    }

    public static List<String> splitStrings(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String item : str.split(SEPARATOR)) {
            list.add(item);
        }
        return list;
    }

    public static List<Integer> splitIds(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (String id : str.split(ID_SEPARATOR)) {
            // trim accepts "1, 2". Any part that is not an integer, such as the empty middle of
            // "1,,2", throws NumberFormatException, which this method does not catch.
            list.add(Integer.valueOf(id.trim()));
        }
        return list;
    }
}
