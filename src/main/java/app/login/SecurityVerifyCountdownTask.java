/*
 * Timer task for the security verification screen's countdown. Each run only reads the activity's
 * countdown. While it is above zero, the task posts empty message 17 to the activity's handler,
 * and otherwise it posts message 18. The task never changes the countdown itself, and a null
 * handler skips the post.
 */
package app.login;

import com.cmcc.migusso.sdk.homesdk.HomeSecurityVerifyActivity;

import java.util.TimerTask;

/**
 * 计时器倒计时
 */
final class SecurityVerifyCountdownTask extends TimerTask {

    private SecurityVerifyHolder holder;

    SecurityVerifyCountdownTask(SecurityVerifyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (HomeSecurityVerifyActivity.getCountdown(holder.activity) > 0) {
            if (HomeSecurityVerifyActivity.getHandler(holder.activity) != null) {
                HomeSecurityVerifyActivity.getHandler(holder.activity).sendEmptyMessage(17);
            }
        } else {
            if (HomeSecurityVerifyActivity.getHandler(holder.activity) != null) {
                HomeSecurityVerifyActivity.getHandler(holder.activity).sendEmptyMessage(18);
            }
        }
    }


}
