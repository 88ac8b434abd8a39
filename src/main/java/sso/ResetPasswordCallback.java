/*
 * Turns a password reset's JSON reply into one message for the reset screen's UI handler, and
 * reports the attempt's outcome, time span and text through UemUtils.actionAuth. Only resultCode
 * 102000 counts as success; any other code, and a null reply, takes the failure path.
 */
package sso;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeFindPasswordActivity;
import com.cmcc.migusso.ssoutil.UemUtils;

import org.json.JSONObject;

/**
 * Result of resetPassword: on success the screen goes on to log in with the new password (21); a
 * failure goes to 20 with the result code in arg1.
 */
public final class ResetPasswordCallback implements TokenListener {
    private final HomeFindPasswordActivity activity;
    private final long startTime;

    public ResetPasswordCallback(HomeFindPasswordActivity activity, long startTime) {
        this.activity = activity;
        // startTime is when the request began; actionAuth gets it with the current time as the
        // span of the attempt.
        this.startTime = startTime;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        HomeFindPasswordActivity.UiHandler handler = HomeFindPasswordActivity.getUiHandler(activity);
        // A null reply and a reply without resultCode both become -1, which fails.
        int resultCode = json == null ? -1 : json.optInt("resultCode", -1);
        Message msg = Message.obtain();
        if (resultCode == 102000) {
            UemUtils.actionAuth(HomeFindPasswordActivity.getAuthContext(activity), HomeFindPasswordActivity.getPhoneNumber(activity),
                    startTime, System.currentTimeMillis(), UemUtils.SMSResult.SUCCESS, UemUtils.ResultCode.SUCCESS, "OK");
            msg.what = 21;
        } else {
            msg.what = 20;
            if (json == null) {
                msg.obj = "服务器开小差了，请稍后再试";
            } else {
                msg.arg1 = resultCode;
                // For 103510 the reply's smsCode field is the text; other codes use the screen's
                // mapped message. If the chosen text is empty, resultString is used instead.
                String message = resultCode == 103510 ? json.optString("smsCode") : HomeFindPasswordActivity.getErrorMessage(resultCode);
                msg.obj = TextUtils.isEmpty(message) ? json.optString("resultString") : message;
            }
            UemUtils.actionAuth(HomeFindPasswordActivity.getAuthContext(activity), HomeFindPasswordActivity.getPhoneNumber(activity),
                    startTime, System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, String.valueOf(msg.obj));
        }
        // The message is built and the outcome reported even without a handler; only the send is
        // skipped.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
