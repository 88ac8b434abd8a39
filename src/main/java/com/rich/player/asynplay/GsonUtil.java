package com.rich.player.asynplay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON helpers of the player: the saved queue and error messages.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * A null type serializes by the object's runtime class.
     */
    public static String bean2json(Object bean, Type type) {
        return type == null ? gson.toJson(bean) : gson.toJson(bean, type);
    }

    /**
     * Returns null for empty or unreadable text, so a bad cache reads as no cache.
     */
    public static Object json2bean(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
