package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;

import java.util.Timer;

import org.json.JSONObject;

/**
 * Result of the SMS code request on the registration screen: starts the countdown and focuses the
 * code field (24), or reports the failure as 19 with the result code in arg1.
 */
public final class RegisterSmsCodeListener implements TokenListener {
    private final HomeRegisterActivity activity;

    public RegisterSmsCodeListener(HomeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        HomeRegisterActivity.UiHandler handler = HomeRegisterActivity.getMessageHandler(activity);
        if (handler == null) {
            return;
        }
        int resultCode = json == null ? -1 : json.optInt("resultCode", -1);
        if (resultCode == 102000) {
            HomeRegisterActivity.setCountdownTimer(activity, new Timer(true))
                    .schedule(new HomeRegisterActivity.CountdownTask(activity), 0, 1000);
            handler.sendEmptyMessage(24);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 19;
        if (json == null) {
            msg.obj = "获取短信验证码失败";
        } else {
            msg.arg1 = resultCode;
            // 103510 carries the number to text for lifting the block.
            String message = resultCode == 103510 ? json.optString("smsCode") : HomeRegisterActivity.getErrorMessage(resultCode);
            msg.obj = TextUtils.isEmpty(message) ? json.optString("resultString") : message;
        }
        handler.sendMessage(msg);
    }
}
