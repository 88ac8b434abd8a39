/*
 * Adapts the request layer's string callback to a MiguResultCallback of the SDK, forwarding each
 * of the four events once to the matching method with the body passed through unparsed, in the
 * order the request layer raises them.
 */
package com.rich.homeplatformlibrary.manager;

import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;
import com.rich.homeplatformlibrary.sdk.MiguResultCallback;

/**
 * Hands the raw body of an upload to the callback; transport failures report "70000".
 */
public class MiguHomeUploadCallback extends StringCallback {
    private final MiguResultCallback<String> callback;

    MiguHomeUploadCallback(MiguResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        callback.onStart();
    }

    @Override
    public void onSuccess(Response<String> response) {
        callback.onSuccess(response.body());
    }

    @Override
    public void onError(Response<String> response) {
        // String.valueOf turns a missing exception into the text "null" instead of throwing.
        callback.onFailed(HttpConstant.HTTP_SERVICE_RESPONSE_ERROR, String.valueOf(response.getException()));
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
