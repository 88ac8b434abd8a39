/*
 * Parses the text reply of a POST in onSuccess and forwards the outcome to a MiguResultCallback,
 * while start, error and finish pass straight through. Decryption reads the key from MiguHomeInit
 * when each reply arrives, so a key changed between requests applies to the next reply.
 */
package com.rich.homeplatformlibrary.manager;

import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;
import com.rich.homeplatformlibrary.sdk.MiguResultCallback;
import com.rich.homeplatformlibrary.util.AesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For {"code","msg","data"} replies read as text: code "000000" hands over the decrypted data
 * ("" when there is none), other codes go to onFailed with msg. An unreadable body or data gives
 * "90000", a transport failure "70000".
 */
public class MiguResultAnalyticByPost extends StringCallback {
    private final MiguResultCallback<String> callback;

    MiguResultAnalyticByPost(MiguResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        String data;
        try {
            JSONObject json = new JSONObject(response.body());
            // getString throws JSONException when "code" is missing, so such a reply takes the
            // "90000" path rather than onFailed with a server code.
            String code = json.getString("code");
            if (!HttpConstant.HTTP_SUCCESS.equals(code)) {
                callback.onFailed(code, json.optString("msg"));
                return;
            }
            data = json.has("data") ? AesUtil.decrypt(json.getString("data"), MiguHomeInit.getInstance().getKey()) : "";
        } catch (JSONException e) {
            callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable! = " + response.body());
            return;
        } catch (Exception e) {
            callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not decryptable! " + e);
            return;
        }
        // Called outside the try, so an exception thrown inside the caller's onSuccess is not
        // reported as a decryption failure.
        callback.onSuccess(data);
    }

    @Override
    public void onError(Response<String> response) {
        callback.onFailed(HttpConstant.HTTP_SERVICE_RESPONSE_ERROR, String.valueOf(response.getException()));
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        callback.onStart();
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
