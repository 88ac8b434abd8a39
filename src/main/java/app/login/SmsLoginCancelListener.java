/*
 * Cancel handler for the SMS login screen. It sets SsoConfig's cancelled flag to true, then calls
 * loginCancel(true) on the token process obtained from HomeSmsLoginActivity.
 */
package app.login;

import android.content.DialogInterface;

import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;

/**
 * 短信登录取消登录
 */
public final class SmsLoginCancelListener implements DialogInterface.OnCancelListener {

    private HomeSmsLoginActivity activity;

    public SmsLoginCancelListener(HomeSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SsoConfig.getInstance().cancelled = true;
        HomeSmsLoginActivity.getTokenProcess(this.activity).loginCancel(true);
    }
    
}
