/*
 * Turns a string HTTP reply from the home platform API into a typed Result and passes the outcome
 * to a ResultCallback. onSuccess hands the reply to parseData. When the JSON has a "data" field,
 * parseData AES-decrypts it with the key from MiguHomeInit and rebuilds a JSON object from code,
 * msg and the decrypted data; otherwise it uses the body as is. The result is mapped onto clazz. A
 * reply whose code is HTTP_SUCCESS first stores credentials in shared preferences for certain
 * endpoints, and MiguHomeHttpClient and MiguAmberHttpClient later read them back. Other codes go
 * to checkLoginStatus and then onFailed.
 */
package com.rich.homeplatformlibrary.manager;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.rich.homeplatformlibrary.bean.LoginCallBackDataResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;
import com.rich.homeplatformlibrary.sdk.MiguHomeSDK;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.AesUtil;
import com.rich.homeplatformlibrary.util.DesUtils;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.ObjectUtils;
import com.rich.homeplatformlibrary.util.Utils;

import java.util.HashMap;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe：用于网络响应结果的预处理
 */
public class AnalyticResultByPost<T extends Result> extends StringCallback {
    /**
     * Static and shared by every instance: while it is null nothing is logged, and once set each
     * decrypted reply is logged with its request URL under this tag.
     */
    public static String TAG;
    private DesUtils desUtils;
    private ResultCallback<T> callback;
    private Class<T> clazz;

    /**
     * Package-private, so only the manager classes create it; clazz must be non-null because
     * parseData maps every reply onto it.
     */
    AnalyticResultByPost(ResultCallback<T> callback, Class<T> clazz) {
        ObjectUtils.checkNull(clazz, "Class");
        this.callback = callback;
        this.clazz = clazz;
    }

    private void parseData(Response<String> response) {
        // Stays at this initial value if the body is not valid JSON, because the JSONException is
        // only printed; the entity check below then decides the outcome.
        String jsonStr = "";
        try {
            String data;
            String key = MiguHomeInit.getInstance().getKey();
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                if (jsonObject.has("data")) {
                    data = jsonObject.getString("data");

                    // getString throws JSONException when code or msg is missing, which jumps to
                    // the catch below and leaves jsonStr unchanged.
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("msg");
                    HashMap<String, String> map = new HashMap<>();

                    map.put("code",code);
                    map.put("msg",msg);

                    try {
                        // If decryption throws, the exception is printed. A failure reply keeps
                        // its code and msg; a success reply keeps jsonStr's initial value, so the
                        // entity check below decides the outcome.
                        String string = AesUtil.decrypt(data, key);
                        // Removes exactly one pair of surrounding quotes, so a decrypted
                        // "\"{\"sn\":\"A1\"}\"" becomes {"sn":"A1"}; a one-character string made
                        // only of a quote makes substring throw, and the catch below handles that.
                        if (string.startsWith("\"") && string.endsWith("\"")) {
                            string = string.substring(1, string.length() - 1);
                        }

                        map.put("data",string);

                        jsonStr = GsonUtil.getJsonObject(map).toString();
                        if (TAG != null) {
                            String url = "";
                            // Used only for the log line; the endpoint match below reads the same
                            // request URL again.
                            HttpUrl httpUrl = response.getRawResponse().request().url();
                            if (httpUrl != null) {
                                url = "url:" + httpUrl + "\n";
                            }
                            Log.e(TAG, url + jsonStr);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!HttpConstant.HTTP_SUCCESS.equals(code)) {
                            jsonStr = GsonUtil.getJsonObject(map).toString();
                        }
                    }


                } else {
                    jsonStr = jsonObject.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A JsonSyntaxException raised here is caught by the outer handler and reported as
            // HTTP_SERVICE_UNKNOW_ERROR together with jsonStr.
            T entity = GsonUtil.json2bean(jsonStr, clazz);
            if (entity == null) {
                callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable! entity == null" + jsonStr);
                return;
            }

            if (HttpConstant.HTTP_SUCCESS.equals(entity.getCode())) {
                String url = response.getRawResponse().request().url().toString();
                MiguHttpLog.d("url" + url);
                // The comparison is exact string equality against HttpConstant.url plus the path,
                // so a request sent with a different base or with a query string does not store
                // credentials.
                if (url.equals(HttpConstant.url + "/sdk/device/activate")||url.equals(HttpConstant.url + "/sdk/device/login")||url.equals(HttpConstant.url + "/sdk/device/binding")) {
                    saveHeaderSafeCode(jsonStr);
                } else if (url.equals(HttpConstant.url + "/sdk/qr/login")) {
                    saveHeaderSafeCode(jsonStr);
                    LoginCallBackDataResult loginResult = GsonUtil.json2bean(jsonStr, LoginCallBackDataResult.class);
                    MiguHomeSDK.getInstance().setSn(loginResult.getData().getSn());
                    MgSharedPreferencesUtil.put(Utils.getApp(), "appSn", loginResult.getData().getSn());
                } else if (url.equals(HttpConstant.url + "/sdk/auth/idToken")) {
                    saveHeaderSafeCode(jsonStr);
                }
                callback.onSuccess(entity);
            } else {
                // checkLoginStatus sees the failing code before the caller's onFailed, which
                // receives the whole rebuilt JSON as its message.
                MiguHomeInit.getInstance().checkLoginStatus(entity.getCode());
                callback.onFailed(entity.getCode(), jsonStr);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable! = " + jsonStr);
        }
    }

    /**
     * Parses the reply a second time as LoginCallBackDataResult. securityCode later becomes the
     * "securityCode" field of the Authorization header, and channelId is read by
     * MiguAmberHttpClient.generateAmberData.
     */
    private void saveHeaderSafeCode(String jsonStr) {
        LoginCallBackDataResult loginCallBackDataResult = GsonUtil.json2bean(jsonStr, LoginCallBackDataResult.class);
        String securityCode = loginCallBackDataResult.getData().getSecurityCode();
        String channelId = loginCallBackDataResult.getData().getChannelId();
        MgSharedPreferencesUtil.put(Utils.getApp(), "KeyHomePlatformSecurityCode", securityCode);
        MgSharedPreferencesUtil.put(Utils.getApp(), "KeyHomePlatformChannelId", channelId);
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
        // exception, with no parsing.
        callback.onFailed(HttpConstant.HTTP_SERVICE_RESPONSE_ERROR, response.getException().toString());
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // onStart and onFinish only relay to the callback, after the superclass step has run.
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
