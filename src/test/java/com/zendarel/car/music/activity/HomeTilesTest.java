/*
 * Opens MainActivity on the started app and taps each home tile or section title in turn. Through
 * opened, each tap must start the expected screen and, for the song columns, pass the expected
 * column id and name. The daily-picks tile is tapped twice, first without a login and then with
 * one.
 */
package com.zendarel.car.music.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.car.music.R;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.zendarel.car.music.activity.SongScreensTesting.loggedIn;
import static com.zendarel.car.music.activity.SongScreensTesting.started;
import static com.zendarel.car.music.activity.SongScreensTesting.tap;
import static com.zendarel.car.music.activity.SongScreensTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen's tiles and titles open the song screens with the columns they show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeTilesTest {

    /**
     * Fails unless the next started activity is the given screen, and returns its intent so the
     * caller can check the extras.
     */
    private static Intent opened(Class<?> screen) {
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tilesOpenSearchPlaylistsChartsNewRecommendedSongsAndDailyPicks() throws Exception {
        SongScreensTesting.startApp();
        MainActivity home = SongScreensTesting.open(MainActivity.class, new Intent());
        AppHost.run(1500);
        // in landscape the sections follow the tiles to the right: lay the whole row out
        RecyclerView list = home.findViewById(R.id.main_view);
        // An exact width of 20000 px, with the height kept as it is, lays out every section, so
        // views far to the right exist and can be found and tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, list.getHeight());

        tap(home.findViewById(R.id.ll_search));
        opened(SearchActivity.class);
        tap(home.findViewById(R.id.view_b1));
        opened(SongSheetActivity.class);
        tap(home.findViewById(R.id.view_a2));
        Intent charts = opened(RankListActivity.class);
        assertEquals(54, charts.getIntExtra("column_id", -1));
        assertEquals("排行榜", charts.getStringExtra("column_name"));
        tap(home.findViewById(R.id.view_c1));
        Intent newSongs = opened(NewSongActivity.class);
        assertEquals(53, newSongs.getIntExtra("column_id", -1));
        assertEquals("新歌速递", newSongs.getStringExtra("column_name"));
        View title = text(list, "单曲推荐");
        // Climbs from the title text up to its ll_title container and taps that view as the
        // section title.
        while (title.getId() != R.id.ll_title) {
            title = (View) title.getParent();
        }
        tap(title);
        assertEquals(65, opened(NewSongListActivity.class).getIntExtra("column_id", -1));

        // the daily picks are the user's: without a login the login dialog opens instead
        tap(home.findViewById(R.id.view_c2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // After the dialog is dismissed and a login is set up, the same tile must open
        // TodayRecommendActivity.
        loggedIn(false);
        tap(home.findViewById(R.id.view_c2));
        opened(TodayRecommendActivity.class);
    }
}
