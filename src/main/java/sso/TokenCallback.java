package sso;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeFindPasswordActivity;

import org.json.JSONObject;

/**
 * Result of the login that follows a password reset; HomeFindPasswordActivity.handleTokenResult
 * takes it.
 */
public final class TokenCallback implements TokenListener {
    private final HomeFindPasswordActivity activity;

    public TokenCallback(HomeFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        HomeFindPasswordActivity.handleTokenResult(activity, json);
    }
}
