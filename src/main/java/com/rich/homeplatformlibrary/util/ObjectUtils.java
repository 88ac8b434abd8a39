package com.rich.homeplatformlibrary.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    /**
     * Throws NullPointerException naming the argument, e.g. "keyword == null".
     */
    public static void checkNull(Object object, String name) {
        if (object == null) {
            throw new NullPointerException(name + " == null");
        }
    }

    /**
     * Throws IllegalArgumentException for a negative number.
     */
    public static void checkNum(int num) {
        if (num < 0) {
            throw new IllegalArgumentException("number must not be negative: " + num);
        }
    }

    /**
     * True for null, an empty text, collection or map, and an array of length 0.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return object.getClass().isArray() && Array.getLength(object) == 0;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }
}
