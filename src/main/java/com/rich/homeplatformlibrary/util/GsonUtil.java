package com.rich.homeplatformlibrary.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Builds an object from string values. A value holding a JSON object or array is embedded as
     * that structure, e.g. {"data": "[1,2]"} gives {"data":[1,2]}; any other value stays a string.
     */
    public static JsonObject getJsonObject(Map<String, String> map) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            object.add(entry.getKey(), toElement(entry.getValue()));
        }
        return object;
    }

    private static JsonElement toElement(String value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        String trimmed = value.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                return JsonParser.parseString(trimmed);
            } catch (JsonParseException e) {
                // not JSON after all: kept as text
            }
        }
        return new JsonPrimitive(value);
    }

    /**
     * Throws JsonSyntaxException when the text does not fit the class; empty text gives null.
     */
    public static <T> T json2bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String bean2json(Object bean, Class clazz) {
        return gson.toJson(bean, clazz);
    }
}
