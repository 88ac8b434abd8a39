package com.zendarel.car.music.base.util;

import android.text.TextUtils;

/**
 * Turns what a failed request reports into the text shown to the user: the platform's error codes
 * (HttpConstant) get a readable message, any other text is shown as it is.
 */
public class GetErroMsgUtitl {

    public static String getMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "请求失败，请稍后重试";
        }
        switch (msg) {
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
                return msg;
        }
    }
}
