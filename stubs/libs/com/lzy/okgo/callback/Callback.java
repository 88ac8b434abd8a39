/*
 * Stand-in for the HTTP client com.lzy.okgo (not served by any registry): what a request reports
 * to, and how it turns the raw reply into T.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
