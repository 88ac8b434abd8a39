/*
 * Click listener that closes the HomeAPLoginActivity it was built with by finishing it, whichever
 * view was clicked.
 */
package app.login;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.login.HomeAPLoginActivity;

/**
 * 功能:homesdk APLoginActiviyt里关闭按钮监听器
 */
public final class HomeApLoginCloseListener implements View.OnClickListener {

    private HomeAPLoginActivity activity;

    public HomeApLoginCloseListener(HomeAPLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
