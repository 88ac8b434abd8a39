/*
 * Click handler that calls finish on the SMS login activity it was given, closing that screen, and
 * does nothing else.
 */
package app.login;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;

/**
 * 点击后关闭短信登录界面
 */
public final class SmsLoginCloseListener implements View.OnClickListener {

    private HomeSmsLoginActivity activity;

    public SmsLoginCloseListener(HomeSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
