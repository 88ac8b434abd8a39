/*
 * Process-wide SSO configuration plus static helpers. The singleton from getInstance holds public
 * settings and callbacks that callers assign directly, such as clientId and clientSecret, which
 * QrImageTask reads. The preference helpers read and write one SharedPreferences file and keep
 * written values in a soft-referenced map, so repeated equal writes are skipped. The result
 * builders turn service Bundles into JSONObjects with a resultCode and result-specific keys;
 * IpcResultCallback and QrImageCallback forward these to listeners.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.common.BoolCallBack;
import com.cmcc.migusso.sdk.common.ICallBack;
import com.cmcc.migusso.sdk.common.JSONCallBack;
import com.cmcc.migusso.sdk.common.LoginFinishListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SsoConfig {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static SsoConfig instance;

    /**
     * A soft reference, so the garbage collector may clear the map under memory pressure;
     * getCached then returns null and cacheValue starts a new map.
     */
    public static SoftReference<Map<String, Object>> cache;

    public BoolCallBack findPwdCallBack;

    public ICallBack  logoutCallBack;

    public ICallBack loginPageCancelCallBack;

    public BoolCallBack upgradeCallBack;

    public String userProtocol;

    public String appKey;

    public String appId;

    public String accountName;

    /**
     * Starts as an empty string, not null.
     */
    public String token = "";

    public String clientId;

    public String clientSecret;

    public boolean userProtocolVisible = true;

    public boolean backArrowShown = true;

    public boolean autoLogin;

    public boolean cancelled = false;

    public boolean loginCancelEnabled = false;

    public boolean useSdkThirdLogin = false;

    public int screenMode;

    public int themeColor;

    public int logoResId;

    public JSONCallBack jsonCallBack;

    public LoginFinishListener loginFinishListener;

    public TokenProcess tokenProcess;

    private boolean loaded = false;

    private boolean debugMode = true;

    private HashMap<String, Object> extraParams = null;

    private HashMap<String, Object> cookies = null;

    private HashMap<String, Object> headers = null;

    public int backgroundResId;

    public int cursorResId;

    public int loginAccountType;

    public SsoConfig() {
    }

    /**
     * Returns null for a null context, and every helper here checks that value. Otherwise it opens
     * the file SPHelper_sp_main with mode 0, which is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("SPHelper_" + "sp_main", 0);
    }

    /**
     * Returns null when the cache was never created, was cleared by the collector, or has no entry
     * for the key.
     */
    public static Object getCached(String key) {
        Object value = null;
        if (cache != null) {
            Map<String, Object> map = cache.get();
            if (map != null) {
                value = map.get(key);
            }
        }
        return value;
    }

    /**
     * Null when context is null or the key is absent.
     */
    public static String getPreferenceString(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return null;
        }
        return sp.getString(key, null);
    }

    public static SsoConfig getInstance() {
        if (instance == null) {
            instance = new SsoConfig();
        }
        return instance;
    }

    /**
     * @param errCode 错误码.
     */
    public static JSONObject buildErrorResult(int errCode) {
        // Codes outside the five listed keep the empty string, which buildResult omits, so
        // buildErrorResult(102003) gives only {"resultCode":102003}.
        String resultStr = "";
        switch (errCode) {
            case 102001:
            case 102002:
            case 102202:
            case 102203:
            case 102204:
                // Example: 102001 gives resultString 服务器开小差了，请稍后再试(102001).
                resultStr = String.format("服务器开小差了，请稍后再试(%d)", errCode);
                break;
            default:
                break;
        }
        return buildResult(errCode, resultStr);
    }

    /**
     * resultCode is always written as an int. resultString is added only when non-empty, so null
     * and "" give the same object.
     */
    public static JSONObject buildResult(int errCode, String errStr) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", errCode);
            if (!TextUtils.isEmpty(errStr)) {
                json.put("resultString", errStr);
            }
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(), e);
        }
        return json;
    }

    /**
     * resultCode comes from the bundle and is 0 when missing; resultString and bindAccount are
     * added only when non-empty.
     */
    public static JSONObject bindAccountResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        int resultCode = bundle.getInt("resultCode");
        String resultString = bundle.getString("resultString");
        String bindAccount = bundle.getString("bindAccount");
        try {

            json.put("resultCode", resultCode);
            if (!TextUtils.isEmpty(resultString))
                json.put("resultString", resultString);
            if (!TextUtils.isEmpty(bindAccount))
                json.put("bindAccount", bindAccount);

        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(), e);
        }
        return json;
    }

    /**
     * Writes one typed value and records it in the cache. It is synchronized on the class, so two
     * writes cannot interleave between the cache check and the commit.
     */
    public static synchronized <T> void putPreference(Context context, String key,
                                                      T value) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return;
        }
        // Skips the write when the cache already holds an equal value; for example, a second
        // putPreference(ctx, "k", true) returns here. A cleared cache just causes a fresh write.
        // value must not be null, because equals is called on it.
        if (value.equals(getCached(key)))
            return;
        // Only Boolean, String, Integer, Long and Float reach the editor. The instanceof checks
        // are independent, and a value of another type leads to a commit with no change.
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // commit writes synchronously on the calling thread; the cache is updated only after it.
        editor.commit();
        cacheValue(key, value);
    }

    /**
     * Packs the event fields into a JSON string extra named eventResult and broadcasts it;
     * setPackage limits delivery to receivers in the sender's own app. A null username or
     * resultStr drops that key, because JSONObject.put removes a key for a null value. Any
     * exception, such as one from a null context, is only printed.
     */
    public static void sendEventBroadcast(Context context, String eventTpye,
                                          String username, int resultCode, String resultStr) {
        try {
            JSONObject eventResult = new JSONObject();
            eventResult.put("eventType", eventTpye);
            eventResult.put("resultCode", resultCode);
            eventResult.put("username", username);
            eventResult.put("resultString", resultStr);
            Intent intent = new Intent();
            intent.setAction("com.cmcc.migusso.ACTION_UNIONAUTH");
            intent.putExtra("eventResult", eventResult.toString());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new map when the reference was never set or was cleared, so the put always goes
     * into a live map.
     */
    public static void cacheValue(String key, Object value) {
        Map<String, Object> map = null;
        if (cache == null) {
            map = new HashMap<String, Object>();
            cache = new SoftReference<Map<String, Object>>(map);
        } else {
            map = cache.get();
            if (map == null) {
                map = new HashMap<String, Object>();
                cache = new SoftReference<Map<String, Object>>(map);
            }
        }
        map.put(key, value);
    }

    /**
     * Follows the same pattern as bindAccountResult, but copies smsCode and isEmailAccount, each
     * only when non-empty.
     */
    public static JSONObject smsCodeResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        int resultCode = bundle.getInt("resultCode");
        String resultString = bundle.getString("resultString");
        String resultData = bundle.getString("smsCode");
        String isEmailAccount = bundle.getString("isEmailAccount");
        try {
            json.put("resultCode", resultCode);
            if (!TextUtils.isEmpty(resultString))
                json.put("resultString", resultString);
            if (!TextUtils.isEmpty(resultData))
                json.put("smsCode", resultData);
            if (!TextUtils.isEmpty(isEmailAccount))
                json.put("isEmailAccount", isEmailAccount);
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(), e);
        }
        return json;
    }

    /**
     * False when context is null or the key has never been written.
     */
    public static boolean hasPreference(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        if (sp == null) {
            return false;
        }
        return sp.contains(key);
    }

    /**
     * Copies resultCode, resultString and smsCode; the last two only when non-empty.
     */
    public static JSONObject emailAccountResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        int resultCode = bundle.getInt("resultCode");
        String resultString = bundle.getString("resultString");
        String resultData = bundle.getString("smsCode");
        try {
            json.put("resultCode", resultCode);
            if (!TextUtils.isEmpty(resultString))
                json.put("resultString", resultString);
            if (!TextUtils.isEmpty(resultData))
                json.put("smsCode", resultData);
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(), e);
        }
        return json;
    }

    /**
     * Builds the same keys as emailAccountResult.
     */
    public static JSONObject smsVerifyResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        int resultCode = bundle.getInt("resultCode");
        String resultString = bundle.getString("resultString");
        String resultData = bundle.getString("smsCode");
        try {
            json.put("resultCode", resultCode);
            if (!TextUtils.isEmpty(resultString)) {
                json.put("resultString", resultString);
            }
            if (!TextUtils.isEmpty(resultData)) {
                json.put("smsCode", resultData);
            }
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }
        return json;
    }

    public static JSONObject sessionUrlResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        int resultCode = bundle.getInt("resultCode");
        String resultString = bundle.getString("resultString");
        String sessionid = bundle.getString("sessionid");
        String url = bundle.getString("url");
        String maskMsisdn = bundle.getString("msisdn");
        try {
            json.put("resultCode", resultCode);
            if (!TextUtils.isEmpty(resultString)) {
                json.put("resultString", resultString);
            }
            // sessionid and url are added as a pair: if either is empty, neither appears. For
            // example, sessionid "a" with a missing url gives no sessionid key.
            if (!TextUtils.isEmpty(sessionid) && !TextUtils.isEmpty(url)) {
                json.put("sessionid", sessionid);
                json.put("url", url);
            }
            if (!TextUtils.isEmpty(maskMsisdn)) {
                json.put("msisdn", maskMsisdn);
            }
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }
        return json;
    }

    /**
     * Copies resultCode and userlist as whatever objects the bundle holds, with no type
     * conversion. A missing userlist is null, and JSONObject.put then leaves that key out.
     */
    public static JSONObject userListResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", bundle.get("resultCode"));
            json.put("userlist", bundle.get("userlist"));
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(), e);
        }
        return json;

    }

    /**
     * resultCode is fixed at 102000 regardless of the bundle. The string fields are put directly,
     * so an absent one is simply missing from the result; password is added only when non-empty.
     */
    public static JSONObject authnResult(Bundle bundle) {
        // 只记录键名，避免将 token 和密码写入日志
        LogUtil.info("In AuthnResult, accountRisk = " + bundle.keySet());
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102000);
            json.put("passid", bundle.getString("passid"));
            json.put("token", bundle.getString("token"));
            json.put("username", bundle.getString("username"));
            json.put("implicit", bundle.getString("implicit"));
            json.put("resultString", bundle.getString("resultString"));
            String password = bundle.getString("password");
            if (!TextUtils.isEmpty(password)) {
                json.put("password", password);
            }
            LogUtil.info("json = " + json.names());
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }

        return json;
    }

    /**
     * As in authnResult, resultCode is fixed at 102000 and absent bundle strings leave their keys
     * out.
     */
    public static JSONObject profileResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102000);
            json.put("avatar", bundle.getString("avatar"));
            json.put("nickname", bundle.getString("nickname"));
            json.put("msisdn", bundle.getString("msisdn"));
            json.put("email", bundle.getString("email"));
            json.put("implicit", bundle.getString("implicit"));
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }

        return json;
    }

    public static JSONObject deviceResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102000);
            json.put("deviceid", bundle.getString("deviceid"));
            json.put("deviceidtype",
                    bundle.getString("deviceidtype"));
            json.put("customerid",
                    bundle.getString("customerid"));
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }

        return json;
    }

    public static JSONObject avatarResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102000);
            json.put("avatar", bundle.getString("avatar"));
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }

        return json;
    }

    public static JSONObject simpleResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102000);
            json.put("resultString",
                    bundle.getString("resultString"));
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }

        return json;
    }

    /**
     * Used for command 49 in IpcResultCallback and for 103000 QR image responses in
     * QrImageCallback; both produce resultCode 102000.
     */
    public static JSONObject pathResult(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102000);
            json.put("sessionid", bundle.getString("sessionid"));
            json.put("path",
                    bundle.getString("path"));
        } catch (JSONException e) {
            LogUtil.error("JSONException : " + e.getLocalizedMessage(),
                    e);
        }

        return json;
    }

}
