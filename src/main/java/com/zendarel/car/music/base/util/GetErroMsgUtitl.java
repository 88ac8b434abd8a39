package com.zendarel.car.music.base.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns what a failed request reports into the text shown to the user: the platform's error codes
 * (HttpConstant) get a readable message, whether handed alone or inside a reply body
 * ({"code","msg",..}, as the SDK passes it for a refused request; a code outside the table shows the
 * body's msg). Any other text is shown as it is.
 */
public class GetErroMsgUtitl {

    public static String getMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "请求失败，请稍后重试";
        }
        if (msg.startsWith("{")) {
            try {
                JSONObject body = new JSONObject(msg);
                String mapped = codeMsg(body.optString("code"));
                return mapped != null ? mapped : body.optString("msg", msg);
            } catch (JSONException e) {
                return msg;
            }
        }
        String mapped = codeMsg(msg);
        return mapped != null ? mapped : msg;
    }

    private static String codeMsg(String code) {
        switch (code) {
            case "10000":
                return "服务暂不可用，请稍后重试";
            case "20000":
                return "没有访问权限";
            case "30000":
                return "缺少必要参数";
            case "40000":
                return "参数不合法";
            case "50000":
                return "业务处理失败";
            case "60000":
                return "接口版本不兼容";
            case "70000":
                return "网络开小差了";
            case "90000":
                return "未知错误";
            default:
                return null;
        }
    }
}
