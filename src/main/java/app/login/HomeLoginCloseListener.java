/*
 * Click listener that finishes the HomeLoginActivity it was built with, closing that screen
 * whichever view was clicked.
 */
package app.login;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.login.HomeLoginActivity;

/**
 * 功能:HomeLoginActivity里关闭按钮监听器
 */
public final class HomeLoginCloseListener implements View.OnClickListener {

    private HomeLoginActivity activity;

    public HomeLoginCloseListener(HomeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
