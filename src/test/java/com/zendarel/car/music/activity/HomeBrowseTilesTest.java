package com.zendarel.car.music.activity;

import android.app.Application;
import android.content.Intent;

import com.zendarel.car.music.R;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.zendarel.car.music.activity.BrowseScreensTesting.row;
import static com.zendarel.car.music.activity.BrowseScreensTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's radio, audiobook and singer tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeBrowseTilesTest {

    @Test
    public void theRadioAudiobookAndSingerTilesOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.start();
        AppHost.bindServices(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(activity, "Radio");

        int[] tiles = {R.id.view_b2, R.id.view_b3, R.id.view_b4};
        Class<?>[] screens = {RadioActivity.class, BookActivity.class, SingerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(activity.findViewById(tiles[i]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
