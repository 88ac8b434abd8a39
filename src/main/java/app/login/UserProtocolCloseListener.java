/*
 * Click handler that finishes the user protocol activity it was given, closing that screen, and
 * does nothing else.
 */
package app.login;

import android.view.View;

import com.cmcc.migusso.sdk.homesdk.HomeUserProtocolActivity;

/**
 * 协议界面点击关闭按钮
 */
public final class UserProtocolCloseListener implements View.OnClickListener {
    private HomeUserProtocolActivity activity;

    public UserProtocolCloseListener(HomeUserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
