/*
 * A Robolectric test of the charts column and a single chart. The charts list is opened with the
 * column's extras, and tapping a chart starts RankDetailActivity. That intent is then replayed to
 * open the chart. Play all must make the chart's first song current, queue the songs in the
 * chart's order and reach the player's "playing" event.
 */
package com.zendarel.car.music.activity;

import android.content.Intent;
import android.widget.TextView;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.PlayerTesting;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.loggedIn;
import static com.zendarel.car.music.activity.SongScreensTesting.playerEvents;
import static com.zendarel.car.music.activity.SongScreensTesting.row;
import static com.zendarel.car.music.activity.SongScreensTesting.started;
import static com.zendarel.car.music.activity.SongScreensTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Charts: the chart column's charts, a chart's songs, and its play all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RankListActivityTest {

    @Before
    public void startApp() throws Exception {
        SongScreensTesting.startApp();
    }

    @Test
    public void aChartOpensWithItsSongsAndPlayAllPlaysThemFromTheTop() throws Exception {
        loggedIn(false);
        // Column 54 is the chart column; the screen lists its charts by name.
        RankListActivity charts = SongScreensTesting.open(RankListActivity.class,
                new Intent().putExtra("column_name", "排行榜").putExtra("column_id", 54));
        // "热歌榜" must be present too, so the column shows more than the tapped chart.
        row(charts, "热歌榜");
        tap(row(charts, "新歌榜"));
        Intent next = started();
        // The chart's own column id, 56, goes to RankDetailActivity under the same "column_id"
        // key.
        assertEquals(RankDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(56, next.getIntExtra("column_id", -1));

        // The started intent is replayed as is, so the detail sees exactly the extras the list
        // sent.
        RankDetailActivity chart = SongScreensTesting.open(RankDetailActivity.class, next);
        assertEquals("新歌榜", ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());
        row(chart, "Afterglow");
        assertTrue(chart.findViewById(R.id.tv_all).isShown());
        // Events are collected from before the tap so the "playing" event cannot be missed.
        PlayerTesting.Events events = playerEvents();
        tap(chart.findViewById(R.id.tv_all));
        // The current song is the first of the queue below, s16.
        assertEquals("s16", PlayerProxy.getCurMusicInfo().getContentId());
        List<String> queue = new ArrayList<>();
        for (ContentSection song : PlayerProxy.getPlayingMusics()) {
            queue.add(song.getContentId());
        }
        // The queue keeps the chart's order, s16 then s15, s10, s6 and s14.
        assertEquals(List.of("s16", "s15", "s10", "s6", "s14"), queue);
        assertTrue(await(() -> events.list.contains("playing"), 10000));
    }
}
