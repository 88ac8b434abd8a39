/*
 * Turns the registerUser result into a handler message for the registration screen. It also
 * reports the outcome through UemUtils.actionAuth, using the start time given at construction and
 * the time the result arrives. Result code 102000 sends 21. Any other result sends 20, including a
 * null result, which is mapped to -1.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;
import com.cmcc.migusso.ssoutil.UemUtils;

import org.json.JSONObject;

/**
 * Result of registerUser: on success the screen logs in with the new account (21); a failure goes
 * to 20 with the result code in arg1.
 */
public final class RegisterUserListener implements TokenListener {
    private final HomeRegisterActivity activity;
    /**
     * Time the registration request began, reported as the start of the span.
     */
    private final long startTime;

    public RegisterUserListener(HomeRegisterActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        HomeRegisterActivity.UiHandler handler = HomeRegisterActivity.getMessageHandler(activity);
        int resultCode = json == null ? -1 : json.optInt("resultCode", -1);
        Message msg = Message.obtain();
        if (resultCode == 102000) {
            UemUtils.actionAuth(HomeRegisterActivity.getRegisterContext(activity), HomeRegisterActivity.getPhone(activity),
                    startTime, System.currentTimeMillis(), UemUtils.SMSResult.SUCCESS, UemUtils.ResultCode.SUCCESS, "OK");
            msg.what = 21;
        } else {
            msg.what = 20;
            if (json == null) {
                msg.obj = "服务器开小差了，请稍后再试";
            } else {
                msg.arg1 = resultCode;
                String message = HomeRegisterActivity.getErrorMessage(resultCode);
                // If no message is mapped for the code, the server's own resultString is shown
                // instead. For example, an unmapped code displays whatever text the server sent.
                msg.obj = TextUtils.isEmpty(message) ? json.optString("resultString") : message;
            }
            UemUtils.actionAuth(HomeRegisterActivity.getRegisterContext(activity), HomeRegisterActivity.getPhone(activity),
                    startTime, System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, String.valueOf(msg.obj));
        }
        // The outcome is reported even when the screen has no handler; in that case only the
        // message is dropped.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
