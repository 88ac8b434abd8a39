/*
 * Robolectric tests of the settings screen. The first test logs in by SMS, then logs out through
 * the confirm dialog. It checks that the login flag, the user record and the platform security
 * code are all gone. The second test checks the version text, the protocol page opened in
 * WebViewActivity and clearing the cache, which also asks first.
 */
package com.zendarel.car.music.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.dialog.AskDialog;
import com.zendarel.car.music.dialog.LoginTesting;
import com.zendarel.car.music.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.zendarel.car.music.dialog.LoginTesting.shown;
import static com.zendarel.car.music.dialog.LoginTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SettingActivityTest {

    /** Log out after asking: the login, the user and the security code the SDK sends are gone. */
    @Test
    public void logOutForgetsTheLogin() throws Exception {
        // The application is kept to read the "mg_home_platform" preferences after logging out.
        Application app = LoginTesting.startApp();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.run(500);
        TextView logInOut = screen.findViewById(R.id.tv_out_login);
        // The login is made on the settings screen itself, which then labels its button "退出登录".
        LoginTesting.logInBySms(screen, "13800000007");
        assertEquals("退出登录", logInOut.getText().toString());

        tap(logInOut);
        // Tapping the button only opens an AskDialog; nothing is cleared until it is confirmed.
        AskDialog ask = shown(AskDialog.class);
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("是否退出登录？"));
        tap(ask.findViewById(R.id.tv_confirm));
        // The 500 ms lets the log out finish before the stores are checked.
        AppHost.run(500);

        // The same button goes back to "立即登录".
        assertEquals("立即登录", logInOut.getText().toString());
        assertFalse(SPUtils.getInstance().getBoolean("DEVICE_IS_LOGIN"));
        assertFalse(SPUtils.getInstance().contains("SP_KEY_USER_INFO"));
        // The "" default means a missing code and a cleared code both pass.
        assertEquals("", app.getSharedPreferences("mg_home_platform", Context.MODE_PRIVATE)
                .getString("KeyHomePlatformSecurityCode", ""));
    }

    /** The version, the agreement page in the web view screen, and clearing the cache. */
    @Test
    public void versionAgreementAndClearCache() throws Exception {
        LoginTesting.startApp();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.run(500);
        // The version shown is "1.0".
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.tv_code)).getText().toString());

        tap(screen.findViewById(R.id.tv_url1));
        // The intent tv_url1 starts is replayed into WebViewActivity; its web view must have
        // loaded a URL containing "/portal/protocol".
        Intent page = shadowOf(screen).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().contains("/portal/protocol"));

        tap(screen.findViewById(R.id.ll_clear));
        tap(shown(AskDialog.class).findViewById(R.id.tv_confirm));
        // The "清理完成" toast comes only after the confirm and a 1200 ms wait.
        AppHost.run(1200);
        assertEquals("清理完成", LoginTesting.toast());
    }
}
