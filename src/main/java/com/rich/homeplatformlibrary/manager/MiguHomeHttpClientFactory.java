/*
 * Declares a single factory method that builds a POST request, typed by reply T, from a URL and a
 * string map of arguments.
 */
package com.rich.homeplatformlibrary.manager;

import com.rich.homeplatformlibrary.http.request.PostRequest;

import java.util.HashMap;

public interface MiguHomeHttpClientFactory<T> {
    public PostRequest<T> getCommonPostRequest(String url, HashMap<String, String> args);
}
