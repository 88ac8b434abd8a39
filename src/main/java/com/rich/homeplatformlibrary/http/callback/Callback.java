package com.rich.homeplatformlibrary.http.callback;

import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;

/**
 * Lifecycle of one request: onStart on the calling thread, convertResponse on the network thread,
 * then onSuccess or onError followed by onFinish on the main thread.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
