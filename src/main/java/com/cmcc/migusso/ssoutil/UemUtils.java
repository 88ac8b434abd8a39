package com.cmcc.migusso.ssoutil;

import android.content.Context;

import com.cmcc.util.LogUtil;

import org.json.JSONObject;

/**
 * User-experience events of the sign-in screens (how a login or an SMS check went and how long it
 * took), written to the SDK's log. Accounts, codes and tokens are left out.
 */
public final class UemUtils {
    public enum LoginType { ACCOUNTLOGIN, AUTOLOGIN, SMSLOGIN, THIRDLOGIN }

    public enum AccountType { ACCOUNTLOGIN, WECHAT, WEIBO, QQ }

    public enum SMSResult { SUCCESS, FAIL }

    public enum ResultCode { SUCCESS, FAIL }

    private UemUtils() {
    }

    public static void actionAuth(Context context, String account, long start, long end, SMSResult result,
            ResultCode code, String message) {
        LogUtil.info("uem auth " + result + " " + code + " " + duration(start, end) + "ms " + message);
    }

    public static void actionLogin(Context context, String account, LoginType loginType, AccountType accountType,
            long start, long end, JSONObject result) {
        String resultCode = result == null ? "none" : result.optString("resultCode");
        LogUtil.info("uem login " + loginType + " " + accountType + " " + resultCode + " " + duration(start, end) + "ms");
    }

    /** 0 when no start time was taken. */
    private static long duration(long start, long end) {
        return start > 0 && end >= start ? end - start : 0;
    }
}
