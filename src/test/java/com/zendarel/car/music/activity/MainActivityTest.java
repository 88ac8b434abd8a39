package com.zendarel.car.music.activity;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.car.music.R;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainActivityTest {

    /** The app starts as Android starts it, and the home screen shows its tiles and the server's sections. */
    @Test
    public void homeShowsTilesAndTheServersSections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.start();
        AppHost.bindServices(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);

        // In landscape the sections follow the tiles to the right: lay the whole row out.
        RecyclerView list = activity.findViewById(R.id.main_view);
        int height = list.getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, height);
        List<String> texts = AppHost.texts(list);

        assertTrue(texts.contains("Guess you like"));
        assertTrue(texts.contains("Charts"));
        // columns 60, 61 and 62 of the content stand-in: songs, playlists and books
        assertTrue(texts.contains("夏日来信"));
        assertTrue(texts.contains("开车必听"));
        assertTrue(texts.contains("星河旅人"));
    }
}
