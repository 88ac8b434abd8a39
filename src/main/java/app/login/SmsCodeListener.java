/*
 * Receives the result of an SMS-code send and turns it into TimerHandler messages for the
 * presenter. A null result, or any resultCode other than 102000, becomes message 19 with error
 * text in obj and the code in arg1. 102000 starts a daemon Timer that runs CountdownTask every
 * second to drive the countdown.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;

import java.util.Timer;

import org.json.JSONObject;

/**
 * 发送短信后的回调
 *
 */
public final class SmsCodeListener implements TokenListener {

    final LoginManager presenter;

    public SmsCodeListener(LoginManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGetTokenComplete(JSONObject json) {
        if (json == null) {
            Message msg = Message.obtain();
            msg.what = 19;
            msg.obj = new String("获取短信验证码失败");
            if (this.presenter.timerHandler != null) {
                this.presenter.timerHandler.sendMessage(msg);
            }
            return;
        }
        int resultCode = json.optInt("resultCode", -1);
        switch (resultCode) {
        case 102000:
            if (this.presenter.timerHandler != null) {
                this.presenter.timerHandler.sendEmptyMessage(21);
            }
            // The timer is stored on the presenter so TimerHandler (message 18) and
            // releaseResources can cancel it; Timer(true) runs on a daemon thread.
            this.presenter.countdownTimer = new Timer(true);
            this.presenter.countdownTimer.schedule(new CountdownTask(this), 0, 1000);
            break;
        default:
            Message msg = Message.obtain();
            msg.what = 19;
            msg.arg1 = resultCode;
            // For 103510, obj carries the response's smsCode field, which TimerHandler inserts
            // into its unlock text instead of showing it as the error.
            if (resultCode == 103510) {
                msg.obj = json.optString("smsCode");
            } else {
                String res = LoginManager.getErrorMessage(resultCode);
                if (!TextUtils.isEmpty(res)) {
                    msg.obj = res;
                } else {
                    msg.obj = json.optString("resultString");
                }
            }
            if (this.presenter.timerHandler != null) {
                this.presenter.timerHandler.sendMessage(msg);
            }
            break;
        }
    }

}
