/*
 * When the loading dialog of the post-reset login is cancelled, this sets the shared SsoConfig
 * flag and, if the activity has a TokenProcess, calls loginCancel(true) on it.
 */
package sso;

import android.content.DialogInterface;

import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.homesdk.HomeFindPasswordActivity;

import app.login.SsoConfig;

/**
 * The login after a password reset was cancelled from its loading dialog.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    private final HomeFindPasswordActivity activity;

    public CancelListener(HomeFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SsoConfig.getInstance().cancelled = true;
        TokenProcess tokenProcess = HomeFindPasswordActivity.getTokenProcess(activity);
        // With no TokenProcess set, the flag is the only record of the cancel.
        if (tokenProcess != null) {
            tokenProcess.loginCancel(true);
        }
    }
}
