/*
 * Supplies the body for Request.execute, which adds headers and tag; upJson returns the request so
 * it can be chained with the other setters.
 */
package com.rich.homeplatformlibrary.http.request;

import com.rich.homeplatformlibrary.http.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST whose body is the JSON given to upJson, or else the params form-encoded.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        // Once upJson has been given non-null text, the params are not sent at all.
        if (json != null) {
            body = RequestBody.create(json, JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            // Each value of a key becomes its own form field, in the order the keys were put.
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        }
        // The url is used as given; params are not appended to it as they are for GET.
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
