/*
 * Callback for text bodies: convertResponse reads the whole body as a string, and the lifecycle
 * hooks are empty so subclasses override only what they need.
 */
package com.rich.homeplatformlibrary.http.callback;

import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;

/**
 * Delivers the response body as text. Only onSuccess must be written by subclasses.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        // A response without a body gives an empty string instead of null.
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
