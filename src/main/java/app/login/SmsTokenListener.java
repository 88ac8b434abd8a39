/*
 * Receives the JSON result of an SMS verification code request for HomeSmsLoginActivity. Every
 * failure, including a null result, becomes message 19 sent to the activity's login handler, with
 * display text in obj. On success it starts a timer whose SmsCountdownTask ticks every second.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;

import java.util.Timer;

import org.json.JSONObject;

public final class SmsTokenListener implements TokenListener {
    
    /**
     * Package-visible so that SmsCountdownTask can reach the same activity.
     */
    final HomeSmsLoginActivity activity;
    
    public SmsTokenListener(HomeSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetTokenComplete(JSONObject resultJSON) {
        if (resultJSON == null) {
            Message msg = Message.obtain();
            msg.what = 19;
            msg.obj = new String("获取短信验证码失败");
            if (HomeSmsLoginActivity.getLoginHandler(this.activity) != null) {
                HomeSmsLoginActivity.getLoginHandler(this.activity).sendMessage(msg);
            }
        } else {
            // A missing or non-numeric resultCode reads as -1, so it takes the failure path with
            // arg1 set to -1.
            int resultCode = resultJSON.optInt("resultCode", -1);
            if (resultCode != 102000) {
                Message msg = Message.obtain();
                msg.what = 19;
                msg.arg1 = resultCode;
                // For code 103510 the text shown is the response's smsCode field, not an error
                // message.
                if (resultCode == 103510) {
                    msg.obj = resultJSON.optString("smsCode");
                } else {
                    // For other codes, the activity's lookup gives the text, falling back to the
                    // server's resultString when the lookup has none.
                    String message = HomeSmsLoginActivity.getErrorMessage(resultCode);
                    if (!TextUtils.isEmpty(message)) {
                        msg.obj = message;
                    } else {
                        msg.obj = resultJSON.optString("resultString");
                    }
                }
                
                if (HomeSmsLoginActivity.getLoginHandler(this.activity) != null) {
                    HomeSmsLoginActivity.getLoginHandler(this.activity).sendMessage(msg);
                }
            } else {
                //验证码下发成功
                //设置倒计时，每隔1秒发送一次倒计时消息
                HomeSmsLoginActivity.setCountdownTimer(this.activity, new Timer(true));
                // The timer is a daemon timer (Timer(true)); the task's first run has no delay,
                // then it runs every 1000 ms.
                HomeSmsLoginActivity.getCountdownTimer(this.activity).schedule(new SmsCountdownTask(this), 0, 1000);
            }
        }
    }

}
