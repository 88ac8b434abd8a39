/*
 * Dialog cancel handler with the same two steps as SecurityVerifyCancelListener. It marks
 * SsoConfig cancelled as true, then calls loginCancel(true) on the security verification
 * activity's token process.
 */
package app.login;

import android.content.DialogInterface;

import com.cmcc.migusso.sdk.homesdk.HomeSecurityVerifyActivity;

public final class SecurityVerifyDialogCancelListener implements DialogInterface.OnCancelListener {

    private HomeSecurityVerifyActivity activity;

    public SecurityVerifyDialogCancelListener(HomeSecurityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SsoConfig.getInstance().cancelled = true;
        HomeSecurityVerifyActivity.getTokenProcess(this.activity).loginCancel(true);
    }

}
