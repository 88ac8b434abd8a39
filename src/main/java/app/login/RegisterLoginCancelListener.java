/*
 * Cancel listener for the registration screen's loading dialog. On cancel it sets the shared
 * SsoConfig cancelled flag and, if the host app set a TokenProcess, calls loginCancel(true) on it.
 */
package app.login;

import android.content.DialogInterface;

import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;

/**
 * The login after a registration was cancelled from its loading dialog.
 */
public final class RegisterLoginCancelListener implements DialogInterface.OnCancelListener {
    private final HomeRegisterActivity activity;

    public RegisterLoginCancelListener(HomeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SsoConfig.getInstance().cancelled = true;
        TokenProcess tokenProcess = HomeRegisterActivity.getTokenProcess(activity);
        // The host app may never have set a TokenProcess, so a null one is skipped.
        if (tokenProcess != null) {
            tokenProcess.loginCancel(true);
        }
    }
}
