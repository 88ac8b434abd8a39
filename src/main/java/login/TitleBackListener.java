/*
 * Closes the security check screen by finishing its activity when the clicked view is the title's
 * back control.
 */
package login;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.HomeSecurityVerifyActivity;

/**
 * Close button of the security check screen.
 */
public final class TitleBackListener implements View.OnClickListener {
    private final HomeSecurityVerifyActivity activity;

    public TitleBackListener(HomeSecurityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
