/*
 * Robolectric tests of the radio screen: three fixed radios, scene radios on the second pager
 * page, the login gate and a failed list request. PlayUtil.PlayRadio is a static field that
 * records the id of the radio playing. It is cleared before each test and polled with await.
 * Started activities are read from the application's shadow. The failure test points HttpConstant
 * at a closed local port and calls StandIns.start in a finally block, so later requests reach
 * StandIns again.
 */
package com.zendarel.car.music.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.click;
import static com.zendarel.car.music.activity.SongScreensTesting.rowOrText;
import static com.zendarel.car.music.dialog.LoginTesting.loggedIn;
import static com.zendarel.car.music.dialog.LoginTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Radio: the three fixed radios and the scene radios of the content stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RadioActivityTest {
    /**
     * The application's shadow is where nextScreen reads started activities.
     */
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = SongScreensTesting.startApp();
        // PlayRadio is static and outlives a test, so it is reset here; otherwise the no-login
        // test's check for "" could see an earlier test's radio.
        PlayUtil.PlayRadio = "";
    }

    private RadioActivity open() throws InterruptedException {
        // The 1000 ms after setup lets the radio lists load before a test looks for rows.
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        AppHost.run(1000);
        return activity;
    }

    /**
     * Returns null when nothing was started, which the no-login test asserts; otherwise it returns
     * the class name of the next started activity and takes it off the queue.
     */
    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aFixedRadioPlaysOpensThePlayerAndShowsItsPauseButton() throws Exception {
        loggedIn();
        RadioActivity activity = open();
        rowOrText(activity, "Private FM");

        // Playing the first fixed radio sets PlayRadio to "-1".
        click(activity.findViewById(R.id.rl_1));
        assertTrue(await(() -> "-1".equals(PlayUtil.PlayRadio), 5000));
        assertEquals(PlayerActivity.class.getName(), nextScreen());
        assertTrue(await(PlayerProxy::isPlaying, 10000));
        // ON_PLAYING reaches the radio page through the bus: the playing radio shows pause
        ImageView button = activity.findViewById(R.id.iv_1);
        assertTrue(await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.mipmap.btn_diantai_zanting, 3000));
        // The second fixed radio keeps its play icon, so only the playing radio switches to pause.
        assertEquals(R.mipmap.icon_btn_diantai_play, shadowOf(((ImageView) activity.findViewById(R.id.iv_2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSceneRadioPlaysItsSongsAndOpensThePlayer() throws Exception {
        loggedIn();
        RadioActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppHost.run(300);

        click(rowOrText(activity, "深夜驾驶"));
        // The scene radio "深夜驾驶" plays under the id "1002".
        assertTrue(await(() -> "1002".equals(PlayUtil.PlayRadio), 5000));
        assertEquals(PlayerActivity.class.getName(), nextScreen());
        assertTrue(await(PlayerProxy::isPlaying, 10000));
        // the stand-in's radio 1002 starts with song s9
        assertEquals("s9", PlayerProxy.getPlayingMusics().get(0).getContentId());
    }

    @Test
    public void withoutLoginARadioAsksForItAndPlaysNothing() throws Exception {
        // No login is made before this test opens the screen.
        RadioActivity activity = open();
        rowOrText(activity, "Discover");

        // rl_3 is a fixed radio; without a login its click shows a LoginDialog, leaves PlayRadio
        // at "" and starts no screen.
        click(activity.findViewById(R.id.rl_3));
        AppHost.run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals("", PlayUtil.PlayRadio);
        assertNull(nextScreen());
    }

    @Test
    public void aFailedListShowsTheErrorAndItsTextRetries() throws Exception {
        // Binding to port 0 takes a free port, and the try-with-resources closes the socket again,
        // so connections to that port are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpConstant.setServer("http://127.0.0.1:" + closed);
        RadioActivity activity;
        // The finally block restores the server even when an assertion fails, so the retry below
        // and later tests reach StandIns again.
        try {
            activity = open();
            assertTrue(await(() -> activity.findViewById(R.id.layout_erro).getVisibility() == View.VISIBLE, 5000));
            // A refused connection shows "网络开小差了" as well as the error view.
            assertEquals("网络开小差了", toast());
        } finally {
            StandIns.start();
        }

        // With the server restored, clicking the error text loads again: the error view goes GONE
        // and "Private FM" appears.
        click(activity.findViewById(R.id.erro_layout));
        assertTrue(await(() -> activity.findViewById(R.id.layout_erro).getVisibility() == View.GONE, 5000));
        rowOrText(activity, "Private FM");
    }
}
