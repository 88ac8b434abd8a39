/*
 * Click listener that closes the registration screen by finishing the activity it was built with.
 */
package app.login;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;

/**
 * Close button of the registration screen.
 */
public final class RegisterTitleListener implements View.OnClickListener {
    private final HomeRegisterActivity activity;

    public RegisterTitleListener(HomeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
