/*
 * Robolectric tests of the singers list and a singer's page. SingerFragment.mGender is static and
 * is set before each test. The first test checks that the gender button reloads the list,
 * replacing the earlier singers, and that a singer opens SingerDetailActivity with his id and
 * name. The second test opens a detail page directly, plays all of the singer's songs and finds
 * his resume in the dialog fragment the tips icon opens.
 */
package com.zendarel.car.music.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.fragment.SingerFragment;
import com.zendarel.car.music.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.click;
import static com.zendarel.car.music.activity.SongScreensTesting.rowOrText;
import static com.zendarel.car.music.activity.SongScreensTesting.text;
import static com.zendarel.car.music.dialog.LoginTesting.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Singers by region and gender, and a singer's songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SingerActivityTest {
    /**
     * Started activities are read from the application's shadow.
     */
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = SongScreensTesting.startApp();
        // as the home tile sets it
        SingerFragment.mGender = 1;
    }

    @Test
    public void theGenderChoiceReloadsTheSingersAndASingerOpensHisPage() throws Exception {
        SingerActivity activity = Robolectric.buildActivity(SingerActivity.class).setup().get();
        // The list first shows "周远山", and the 1000 ms lets the screen settle before the button is
        // clicked.
        rowOrText(activity, "周远山");
        AppHost.run(1000);

        // the button posts SINGER_CHANGE_RADIO_BTN on the bus; the singer pages answer it
        click(activity.findViewById(R.id.radio_btn2));
        // After the switch "林夏" is listed and "周远山" is gone, so the list is replaced and not
        // appended to.
        rowOrText(activity, "林夏");
        assertNull(text(activity.getWindow().getDecorView(), "周远山"));

        click(rowOrText(activity, "林夏"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SingerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The singer is passed by id, "sg1", and by display name.
        assertEquals("sg1", detail.getStringExtra("singerId"));
        assertEquals("林夏", detail.getStringExtra("singerName"));
    }

    @Test
    public void theSingersPagePlaysAllHisSongsAndShowsHisResume() throws Exception {
        loggedIn();
        // The detail page is opened directly with the extras the list would send.
        Intent intent = new Intent(app, SingerDetailActivity.class)
                .putExtra("singerId", "sg2").putExtra("singerName", "周远山");
        SingerDetailActivity activity = Robolectric.buildActivity(SingerDetailActivity.class, intent).setup().get();
        rowOrText(activity, "公路之歌");

        // Play all queues the singer's songs in the page's order.
        click(activity.findViewById(R.id.btn_play_all));
        assertTrue(await(PlayerProxy::isPlaying, 10000));
        List<String> queue = new ArrayList<>();
        for (ContentSection song : PlayerProxy.getPlayingMusics()) {
            queue.add(song.getContentId());
        }
        // the stand-in's songs of singer sg2
        assertEquals(List.of("s3", "s4"), queue);

        click(activity.findViewById(R.id.iv_tips));
        AppHost.run(300);
        // The resume dialog is found through the fragment manager under the tag
        // "SingerInfoDialogFragment".
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SingerInfoDialogFragment")).getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView(), "周远山，唱作人，擅长公路题材的摇滚与民谣。") != null);
    }
}
