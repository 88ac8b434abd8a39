/*
 * Opens SongSheetActivity with an empty intent, waits for the tag tabs, and checks their titles
 * and that two playlist rows appear under the first tab. It then switches to the second tab and
 * taps a playlist row. The test passes only if that tap starts SongListDetailActivity with the
 * playlist's id and name as extras. startApp runs before each test so preferences and a loading
 * dialog left from an earlier test do not carry over.
 */
package com.zendarel.car.music.activity;

import android.content.Intent;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.row;
import static com.zendarel.car.music.activity.SongScreensTesting.started;
import static com.zendarel.car.music.activity.SongScreensTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Playlists by tag: a tab per tag (R&B left out), the tag's playlists, and a playlist opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SongSheetActivityTest {

    @Before
    public void startApp() throws Exception {
        SongScreensTesting.startApp();
    }

    @Test
    public void eachTagButRnBListsItsPlaylistsAndAPlaylistOpensItsDetail() throws Exception {
        SongSheetActivity activity = SongScreensTesting.open(SongSheetActivity.class, new Intent());
        SlidingTabLayout tabs = activity.findViewById(R.id.tab);
        // The tab count can still be zero right after setup, so await polls for up to 5000 ms
        // before the titles are read.
        assertTrue(await(() -> tabs.getTabCount() > 0, 5000));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        // the stand-in's tags, but "R&B"
        assertEquals(List.of("流行", "摇滚", "民谣", "电子", "轻音乐", "驾驶"), titles);
        row(activity, "开车必听");
        row(activity, "轻松午后");

        // Tapping the title view's parent selects tab 1, and tap asserts that a click listener
        // took it; tap also waits 850 ms first so the app's 800 ms fast-click guard does not drop
        // the tap.
        tap((View) tabs.getTitleView(1).getParent());
        tap(row(activity, "摇滚公路"));
        Intent next = started();
        assertEquals(SongListDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 means a missing songlistId extra fails this check instead of matching
        // by chance.
        assertEquals(103, next.getIntExtra("songlistId", -1));
        assertEquals("摇滚公路", next.getStringExtra("songListName"));
    }
}
