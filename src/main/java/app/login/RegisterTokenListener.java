/*
 * Passes the result of the login that follows a registration, unchanged, to the static
 * HomeRegisterActivity.handleTokenResult, together with the screen this listener was created for.
 */
package app.login;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;

import org.json.JSONObject;

/**
 * Result of the login that follows a registration; HomeRegisterActivity.handleTokenResult takes it.
 */
public final class RegisterTokenListener implements TokenListener {
    private final HomeRegisterActivity activity;

    public RegisterTokenListener(HomeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        HomeRegisterActivity.handleTokenResult(activity, json);
    }
}
