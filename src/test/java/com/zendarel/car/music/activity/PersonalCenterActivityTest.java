/*
 * A Robolectric test of the personal center: the user card and its entries, first logged out and
 * then after an SMS login. Taps start activities, which the activity's shadow queues.
 * getNextStartedActivity takes them off one at a time, so each assertion reads the intent started
 * by the tap just before it.
 */
package com.zendarel.car.music.activity;

import com.zendarel.car.music.R;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.dialog.LoginTesting;
import com.zendarel.car.music.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.zendarel.car.music.dialog.LoginTesting.shown;
import static com.zendarel.car.music.dialog.LoginTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PersonalCenterActivityTest {

    /** The user card logged out and as a non-member, and the entries: login first, then their screens. */
    @Test
    public void userCardAndEntries() throws Exception {
        LoginTesting.startApp();
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppHost.run(500);
        // The shadow is taken once and queues every activity this screen starts; each
        // getNextStartedActivity call takes the next one in order.
        ShadowActivity shadow = shadowOf(screen);
        List<String> texts = AppHost.texts(screen.getWindow().getDecorView());
        assertTrue(texts.contains("未登录"));
        assertTrue(texts.contains("立即登录"));

        // Settings opens even when logged out.
        tap(screen.findViewById(R.id.ll_setting));
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Played history needs a login, so the tap shows a LoginDialog instead of starting an
        // activity.
        tap(screen.findViewById(R.id.rl_his_song));
        assertTrue(shown(LoginDialog.class).isShowing());
        // The dialog is dismissed before logging in, so the later taps work on the screen itself.
        shown(LoginDialog.class).dismiss();

        LoginTesting.logInBySms(screen, "13800000008");
        texts = AppHost.texts(screen.getWindow().getDecorView());
        // The card's name ends with the mobile's last four digits: 13800000008 gives "用户0008".
        assertTrue(texts.contains("用户0008"));
        // A non-member's card offers "开通白金会员".
        assertTrue(texts.contains("开通白金会员"));

        tap(screen.findViewById(R.id.rl_his_song));
        assertEquals(LatelyPlayActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.rl_like_song));
        assertEquals(MyCollectionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Logged in, the same tv_login entry that showed "立即登录" now starts OpenSVIPActivity.
        tap(screen.findViewById(R.id.tv_login));
        assertEquals(OpenSVIPActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
