package com.rich.homeplatformlibrary.http.model;

import java.util.LinkedHashMap;

/**
 * Request headers in insertion order; a later put with the same name replaces the value.
 */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
