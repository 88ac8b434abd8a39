/*
 * Simulates a device whose stored login the server no longer accepts and checks how
 * PersonalCenterActivity reacts. The test sets the login flag and a security code in the
 * mg_home_platform preferences, then opens the screen and expects an AskDialog with the re-login
 * message. It confirms that dialog and checks that both stored values are cleared, the login
 * dialog is showing and the screen shows "未登录".
 */
package com.zendarel.car.music.base.util;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.PersonalCenterActivity;
import com.zendarel.car.music.dialog.AskDialog;
import com.zendarel.car.music.dialog.LoginDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ForcedReLoginTest {

    /**
     * A login the server no longer accepts (the SDK reports status "2") asks the user to log in
     * again; going on logs the device out, security code included, and opens the login dialog.
     */
    @Test
    public void droppedLoginAsksToLogInAgainAndLogsOut() throws Exception {
        Application app = LoginTesting.startApp();
        // this device logged in earlier; the server has since dropped that login
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        app.getSharedPreferences("mg_home_platform", Context.MODE_PRIVATE).edit()
                .putString("KeyHomePlatformSecurityCode", "dropped-login").commit();

        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Waits 1500 ms so the asynchronous work that leads to the AskDialog can finish before
        // shown looks for it.
        AppHost.run(1500);
        AskDialog ask = shown(AskDialog.class);
        assertNotNull(ask);
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("您的账号已超过最大可登录数量，请重新登录"));

        // Confirming is what triggers the logout, so the stored values are read only after this
        // tap and a further 500 ms wait.
        tap(ask.findViewById(R.id.tv_confirm));
        AppHost.run(500);

        assertFalse(SPUtils.getInstance().getBoolean("DEVICE_IS_LOGIN"));
        // With an empty default, the assertion holds whether the key was removed or set to an
        // empty string.
        assertEquals("", app.getSharedPreferences("mg_home_platform", Context.MODE_PRIVATE)
                .getString("KeyHomePlatformSecurityCode", ""));
        assertTrue(shown(LoginDialog.class).isShowing());
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains("未登录"));
    }
}
