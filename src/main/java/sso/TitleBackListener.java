/*
 * Closes the password reset screen by finishing its activity when the clicked view is the title's
 * back control.
 */
package sso;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.HomeFindPasswordActivity;

/**
 * Close button of the password reset screen.
 */
public final class TitleBackListener implements View.OnClickListener {
    private final HomeFindPasswordActivity activity;

    public TitleBackListener(HomeFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
