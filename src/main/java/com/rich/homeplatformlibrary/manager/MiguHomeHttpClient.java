/*
 * Builds requests to the home platform API. Every POST carries apiVersion and an Authorization
 * header, a JSON string built from the sn, the appKey, network and device details and the stored
 * securityCode. The body is a given JsonObject, a map AES-encrypted with MiguHomeInit's key and
 * wrapped as {"encryptData":...}, or a plain map for uploads. AnalyticResultByPost,
 * MiguHomeUploadCallback or MiguResultAnalyticByPost handle the reply. The GET builder signs its
 * parameters with MD5 over the URL, samTime and a constant.
 */
package com.rich.homeplatformlibrary.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.http.MiguHttp;
import com.rich.homeplatformlibrary.http.model.HttpHeaders;
import com.rich.homeplatformlibrary.http.model.HttpParams;
import com.rich.homeplatformlibrary.http.request.GetRequest;
import com.rich.homeplatformlibrary.http.request.PostRequest;
import com.rich.homeplatformlibrary.http.utils.HttpUtils;
import com.rich.homeplatformlibrary.sdk.MiguResultCallback;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.AesUtil;
import com.rich.homeplatformlibrary.util.GetAppInfoUtil;
import com.rich.homeplatformlibrary.util.GetPhoneInfoUtil;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.MD5Tools;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.ObjectUtils;
import com.rich.homeplatformlibrary.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咪咕小屏api
 */

public class MiguHomeHttpClient{

    /**
     * Each optional field is appended with a trailing comma only when it is non-empty, and
     * terminalType is always appended last with no comma, which closes the object whichever fields
     * were skipped. For example, if only sn "A1" were set and the version were "2.0", the result
     * would be {"sn":"A1","version":"2.0","terminalType":"0"}.
     */
    private static HttpHeaders getDefHeaderForMusic(String url) {
        HttpHeaders headers = new HttpHeaders();
        StringBuilder authorization=new StringBuilder("{");

            if (!TextUtils.isEmpty(MiguHomeInit.getInstance().getSn())) {
                authorization.append( "\"sn\":\"" + MiguHomeInit.getInstance().getSn() + "\",");
            }

            if (!TextUtils.isEmpty(MiguHomeInit.getInstance().getAppKey())) {
                authorization.append( "\"appKey\":\"" + MiguHomeInit.getInstance().getAppKey() + "\",");
            }
            if (!ObjectUtils.isEmpty(GetPhoneInfoUtil.getNetWorkType())) {
                authorization.append("\"netType\":\"" + GetPhoneInfoUtil.getNetWorkType() + "\",");
            }
            if (!TextUtils.isEmpty(GetPhoneInfoUtil.getCurrentNetworkType())) {
                authorization.append("\"netStandard\":\"" + GetPhoneInfoUtil.getCurrentNetworkType() + "\",");
            }

            if (!TextUtils.isEmpty(Utils.getApp().getPackageName())) {
                authorization.append("\"packageName\":\"" + Utils.getApp().getPackageName() + "\",");
            }

            authorization.append("\"version\":\"" + GetAppInfoUtil.getAppVersionName() + "\",");//版本号
            if (!TextUtils.isEmpty(GetPhoneInfoUtil.getIMEI())) {
                 authorization.append("\"imei\":\"" + GetPhoneInfoUtil.getIMEI() + "\",");
            }
            if (!TextUtils.isEmpty(GetPhoneInfoUtil.getIMSI())) {
                authorization.append("\"imsi\":\"" + GetPhoneInfoUtil.getIMSI() + "\",");
            }
            if (!TextUtils.isEmpty(android.os.Build.VERSION.RELEASE)) {
                authorization.append("\"os\":\"" + android.os.Build.VERSION.RELEASE + "\",");
            }
            if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
                authorization.append("\"brand\":\"" + android.os.Build.BRAND + "\",");
            }
            if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
                authorization.append("\"model\":\"" + android.os.Build.MODEL + "\",");
            }
            if (!TextUtils.isEmpty(GetAppInfoUtil.getMacAddress())) {
                authorization.append("\"mac\":\"" + GetAppInfoUtil.getMacAddress() + "\",");
            }

            // AnalyticResultByPost stores this after a successful activate, login, binding, QR
            // login or idToken call; before that the field is absent.
            String deviceToken = (String) MgSharedPreferencesUtil.get(Utils.getApp(), "KeyHomePlatformSecurityCode", "");
            if (!TextUtils.isEmpty(deviceToken)) {
                authorization.append("\"securityCode\":\"" + deviceToken + "\"," );
            }
            authorization.append("\"terminalType\":\"" + 0 + "\""+"}");//终端类型

            headers.put("apiVersion","1.0");
            headers.put("Authorization",authorization.toString());

        return headers;
    }

    /**
     * Attaches the common headers, and the JSON body sent is the args map as a JSON object.
     */
    private static <T> PostRequest<T> getCommonGetRequestArrContent(String url, HashMap<String, String> args) {
        HttpHeaders headers = getDefHeaderForMusic(url);
        PostRequest<T> postRequest = MiguHttp.<T>post(url).headers(headers);
        // Unlike the map overload of getCommonPostRequest, the body here is sent unencrypted.
        JSONObject params = getUploadHttpParams(args);

        return postRequest.upJson(params.toString());
    }

    private static JSONObject getDefHttpContent() {
        JSONObject content = new JSONObject();

        return content;
    }

    private static JSONObject getReportHttpContent() {
        JSONObject content = new JSONObject();
        return content;

    }


    /**
     * An entry that JSONObject rejects is printed and skipped, and the remaining entries are still
     * copied.
     */
    private static JSONObject getUploadHttpParams(HashMap<String, String> map) {
        JSONObject params = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                params.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * get各业务请求都要提交的公共参数
     * GET
     */
    private static HttpParams getDefHttpParams() {
        HttpParams params = new HttpParams();
        params.put("version", GetAppInfoUtil.getAppVersionName());

        params.put("osType", 1);
        params.put("signType", "RSA");

        // The assignment to samTime is needed: getCommonGetRequest reads it for the signature, so
        // this method must run before the sign is computed.
        params.put("timestamp", (samTime = System.currentTimeMillis() + ""));
        params.put("method", "method");
        return params;
    }

    /**
     * Only requests tagged with this string are cancelled; the JsonObject overload of postRequest
     * sets no tag, so it cannot be stopped this way.
     */
    public static void cancel(String url) {
        MiguHttp.getInstance().cancelTag(url);
    }

    /**
     * Holds the timestamp of the most recent getDefHttpParams call and is shared statically by all
     * GET requests.
     */
    private static String samTime;
    /**
     * Appended after samTime to the input that is signed in getCommonGetRequest.
     */
    private static final String value = "YOUR_SIGN_SECRET";

    /**
     * GET
     *
     * @param url     url地址
     * @param reqArgs 非通用业务请求参数，不需要都有是否为null，都进行put
     * @param <T>     请求返回的实体
     */
    private static <T> GetRequest<T> getCommonGetRequest(String url, HashMap<String, String> reqArgs) {
        HttpParams httpParams = getDefHttpParams();
        JSONObject content = getDefHttpContent();
        if (content == null) {
            throw new IllegalArgumentException("get common \"content\" params has json err");
        }
        // When reqArgs is null or empty, content stays an empty JSON object and is still sent as
        // "{}".
        if (reqArgs != null && reqArgs.size() > 0) {
            for (Map.Entry<String, String> entry : reqArgs.entrySet()) {
                try {
                    content.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        httpParams.put("content", content.toString());
        // The signature covers the URL together with every parameter so far, including content but
        // not sign itself, followed by samTime and value, all hashed with MD5.
        String urlSign = HttpUtils.createUrlFromParams(url, httpParams.urlParamsMap);
        String sign = MD5Tools.MD5(urlSign + samTime + value);
        httpParams.put("sign", sign);

        GetRequest<T> getRequest = MiguHttp.<T>get(url).params(httpParams);
        return getRequest;
    }

    private static <T> PostRequest<T> getCommonPostRequest(String url, JsonObject params) {
        // Passes an empty url, which gives the same headers as any other url; the JsonObject is
        // sent unencrypted.
        HttpHeaders headers = getDefHeaderForMusic("");
        PostRequest<T> postRequest = MiguHttp.<T>post(url).headers(headers);

        return postRequest.upJson(params.toString());
    }

    private static <T> PostRequest<T> getCommonPostRequest(String url, HashMap<String, String> args) {
        HttpHeaders headers = getDefHeaderForMusic(url);
        PostRequest<T> postRequest = MiguHttp.<T>post(url).headers(headers);

        // The args are turned into JSON, encrypted, and sent as {"encryptData":"<cipher>"}. If
        // encryption throws, the stack trace is printed and the request is still sent, with
        // encryptData left at its initial value.
        String content = GsonUtil.getJsonObject(args).toString();
        String key = MiguHomeInit.getInstance().getKey();
        String encrypt = "";
        try {
            encrypt = AesUtil.encrypt(content, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> tmpMap = new HashMap<>();
        tmpMap.put("encryptData", encrypt);
        content = GsonUtil.getJsonObject(tmpMap).toString();
        return postRequest.upJson(content);
    }


    /**
     * Sets no tag and writes no log line, unlike the map overload below.
     */
    public static <T extends Result> void postRequest(String reqUrl, Class<T> clazz,
                                                      JsonObject params, ResultCallback<T> callback) {
        PostRequest<String> postRequest = getCommonPostRequest(reqUrl, params);
        postRequest.execute(new AnalyticResultByPost(callback, clazz));
    }


    public static <T extends Result> void postRequest(String reqUrl, Class clazz,
                                                      HashMap<String, String> args, ResultCallback<T> callback) {
        PostRequest<String> postRequest = getCommonPostRequest(reqUrl, args);
        MiguHttpLog.d("url=" + reqUrl + "--- params=" + args.toString());
        // Logs the plaintext args before sending, and tags the request with reqUrl so
        // cancel(reqUrl) can stop it.
        postRequest.tag(reqUrl).execute(new AnalyticResultByPost(callback, clazz));
    }


    /**
     * Fire-and-forget upload of the args as plain JSON. The result is only logged, and only when
     * the debug mode equals DEBUG_MODE_LEVEL_2; the callers receive nothing.
     */
    public static void postRequest(String reqUrl, HashMap<String, String> args) {
        PostRequest<String> postRequest = getCommonGetRequestArrContent(reqUrl, args);
        postRequest.tag(reqUrl).execute(new MiguHomeUploadCallback(new MiguResultCallback<String>() {
            @Override
            public void onFailed(String failCode, String failMsg) {
                if (HttpConstant.DEBUG_MODE_LEVEL_2.equals(MiguHomeInit.getInstance().getDebugMode())) {
                    Log.e("czlyuplod", failCode + failMsg);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                if (HttpConstant.DEBUG_MODE_LEVEL_2.equals(MiguHomeInit.getInstance().getDebugMode())) {
                    Log.e("czlyuplod", response);
                }
            }
        }));
    }

    /**
     * Sends the same encrypted body as the map overload of postRequest, but
     * MiguResultAnalyticByPost parses the reply for a MiguResultCallback<String>.
     */
    public static void postRequestToMigu(String reqUrl, HashMap<String, String> args, MiguResultCallback<String> callback) {
        PostRequest<String> postRequest = getCommonPostRequest(reqUrl, args);
        postRequest.tag(reqUrl).execute(new MiguResultAnalyticByPost(callback));
    }

}
