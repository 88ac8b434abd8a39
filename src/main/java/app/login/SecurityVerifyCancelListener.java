/*
 * Cancel handler for the security verification screen. It first sets the shared SsoConfig
 * cancelled flag to true, then calls loginCancel(true) on the token process returned by
 * HomeSecurityVerifyActivity.getTokenProcess for its activity.
 */
package app.login;

import android.content.DialogInterface;

import com.cmcc.migusso.sdk.homesdk.HomeSecurityVerifyActivity;

/**
 * 验证界面点击取消登录
 */
public final class SecurityVerifyCancelListener implements DialogInterface.OnCancelListener {

    private HomeSecurityVerifyActivity activity;

    public SecurityVerifyCancelListener(HomeSecurityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SsoConfig.getInstance().cancelled = true;
        HomeSecurityVerifyActivity.getTokenProcess(this.activity).loginCancel(true);
    }

}
