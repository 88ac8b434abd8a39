/*
 * Timer task that SmsTokenListener schedules every second after a code is sent. Each run only
 * reads the SMS login activity's countdown, posting empty message 17 to its login handler while
 * the countdown is positive and 18 otherwise. A null handler skips the post.
 */
package app.login;

import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;

import java.util.TimerTask;

/**
 * 计时器倒计时
 */
final class SmsCountdownTask extends TimerTask {
    
    private SmsTokenListener owner;
    
    SmsCountdownTask(SmsTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (HomeSmsLoginActivity.getCountdown(this.owner.activity) > 0) {
            if (HomeSmsLoginActivity.getLoginHandler(this.owner.activity) != null) {
                HomeSmsLoginActivity.getLoginHandler(this.owner.activity).sendEmptyMessage(17);
            }
        } else {
            if (HomeSmsLoginActivity.getLoginHandler(this.owner.activity) != null) {
                HomeSmsLoginActivity.getLoginHandler(this.owner.activity).sendEmptyMessage(18);
            }
        }
    }
    
}
