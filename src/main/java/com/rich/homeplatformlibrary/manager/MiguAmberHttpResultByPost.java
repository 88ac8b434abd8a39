/*
 * Parses event-report replies. The body is plain JSON, with no decryption, and is mapped onto
 * clazz. A code equal to HTTP_AMBER_SUCCESS goes to onSuccess; any other code goes to onFailed
 * with a "code:(msg)" message. The lifecycle callbacks are relayed to the ResultCallback.
 */
package com.rich.homeplatformlibrary.manager;

import com.google.gson.JsonSyntaxException;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.DesUtils;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.ObjectUtils;

/**
 * describe：用于网络响应结果的预处理
 */
public class MiguAmberHttpResultByPost<T extends Result> extends StringCallback {
    private DesUtils desUtils;
    private ResultCallback<T> callback;
    private Class<T> clazz;

    MiguAmberHttpResultByPost(ResultCallback<T> callback, Class<T> clazz) {
        ObjectUtils.checkNull(clazz, "Class");
        this.callback = callback;
        this.clazz = clazz;
    }


    /**
     * Builds the failure message from the entity, for example code "500" and msg "busy" give
     * "500:(busy)".
     */
    private String managerErrInfo(Result entity) {
        String msg = entity.getCode() +
                ":(" +
                entity.getMsg() +
                ")";
        return msg;
    }

    private void parseData(Response<String> response) {
        String jsonStr = "";
        try {
            jsonStr = response.body();

            // Unlike AnalyticResultByPost, both the null-entity case and the JsonSyntaxException
            // case report the same fixed message and leave out the body.
            T entity = GsonUtil.json2bean(jsonStr, clazz);
            if (entity == null) {
                callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable!");
                return;
            }


            if (HttpConstant.HTTP_AMBER_SUCCESS.equals(entity.getCode())) {
                callback.onSuccess(entity);
            } else {
                callback.onFailed(entity.getCode(), managerErrInfo(entity));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable!");
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        MiguHttpLog.d("onSuccess");
        parseData(response);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        MiguHttpLog.d("onFailed");
        // A transport failure is reported with HTTP_SERVICE_RESPONSE_ERROR and the text of the
        // exception.
        callback.onFailed(HttpConstant.HTTP_SERVICE_RESPONSE_ERROR, response.getException().toString());
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        callback.onStart();
        MiguHttpLog.d("onStart");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MiguHttpLog.d("onFinish");
        callback.onFinish();
    }
}
