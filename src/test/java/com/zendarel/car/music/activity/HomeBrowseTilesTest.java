/*
 * Starts the app, opens MainActivity and taps its three browse tiles in turn, checking that each
 * one starts the screen paired with it at the same index.
 */
package com.zendarel.car.music.activity;

import android.app.Application;
import android.content.Intent;

import com.zendarel.car.music.R;
import com.zendarel.car.music.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.zendarel.car.music.activity.SongScreensTesting.click;
import static com.zendarel.car.music.activity.SongScreensTesting.rowOrText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's radio, audiobook and singer tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeBrowseTilesTest {

    @Test
    public void theRadioAudiobookAndSingerTilesOpenTheirScreens() throws Exception {
        Application app = AppHost.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rowOrText(activity, "Radio");

        // tiles and screens are parallel arrays, and getNextStartedActivity consumes one recorded
        // intent per tap, so each tap is checked only against its own screen.
        int[] tiles = {R.id.view_b2, R.id.view_b3, R.id.view_b4};
        Class<?>[] screens = {RadioActivity.class, BookActivity.class, SingerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(activity.findViewById(tiles[i]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
