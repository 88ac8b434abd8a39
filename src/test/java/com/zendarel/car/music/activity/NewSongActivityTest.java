/*
 * Tests the new-songs, recommended-songs and daily-picks screens through the SongScreensTesting
 * helpers. Each test opens a screen with an Intent and finds a row by its text. After a tap it
 * checks the player's current song, its queue, and a later playing event. queue() lists the
 * player's song ids in queue order. The error test points HttpConstant at a port where nothing
 * listens, so one tab fails to load, and restores the server in a finally block.
 */
package com.zendarel.car.music.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.rich.player.PlayerTesting;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.fragment.NewSongListFragment;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.loggedIn;
import static com.zendarel.car.music.activity.SongScreensTesting.playerEvents;
import static com.zendarel.car.music.activity.SongScreensTesting.row;
import static com.zendarel.car.music.activity.SongScreensTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** New songs (one column), recommended songs (a tab per sub-column) and the daily picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class NewSongActivityTest {

    @Before
    public void startApp() throws Exception {
        // Each test starts with the app running and loggedIn(false) applied.
        SongScreensTesting.startApp();
        loggedIn(false);
    }

    private static List<String> queue() {
        List<String> ids = new ArrayList<>();
        for (ContentSection song : PlayerProxy.getPlayingMusics()) {
            ids.add(song.getContentId());
        }
        return ids;
    }

    @Test
    public void newSongsPlayFromATappedSongOrFromTheTop() throws Exception {
        // The column name and id 53 arrive as extras, and the title shows the name.
        NewSongActivity activity = SongScreensTesting.open(NewSongActivity.class,
                new Intent().putExtra("column_name", "新歌速递").putExtra("column_id", 53));
        assertEquals("新歌速递", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The event recorder is taken before the tap, so the playing event that follows is
        // recorded.
        PlayerTesting.Events events = playerEvents();
        tap(row(activity, "City Pop"));
        // City Pop is s15. It becomes current, but the queue holds the whole column in its order,
        // with s16 first.
        assertEquals("s15", PlayerProxy.getCurMusicInfo().getContentId());
        assertEquals(List.of("s16", "s15", "s10", "s6", "s14", "s2"), queue());
        assertTrue(await(() -> events.list.contains("playing"), 10000));

        // Play-all starts from the top of the column, s16.
        tap(activity.findViewById(R.id.tv_all));
        assertEquals("s16", PlayerProxy.getCurMusicInfo().getContentId());
    }

    @Test
    public void recommendedSongsPlayAllOfTheChosenTab() throws Exception {
        NewSongListActivity activity = SongScreensTesting.open(NewSongListActivity.class,
                new Intent().putExtra("column_id", 65));
        SlidingTabLayout tabs = activity.findViewById(R.id.tab);
        // Tabs load asynchronously, so the test waits for all three.
        assertTrue(await(() -> tabs.getTabCount() == 3, 5000));
        assertEquals("欧美", tabs.getTitleView(1).getText().toString());
        row(activity, "夏日来信");

        // The title's parent is the tab's clickable container.
        tap((View) tabs.getTitleView(1).getParent());
        row(activity, "Velvet Night");
        PlayerTesting.Events events = playerEvents();
        assertTrue(activity.findViewById(R.id.tv_all).isShown());
        tap(activity.findViewById(R.id.tv_all));
        // Play-all uses only the chosen tab's list, s7 to s12, starting at s7.
        assertEquals("s7", PlayerProxy.getCurMusicInfo().getContentId());
        assertEquals(List.of("s7", "s8", "s9", "s10", "s11", "s12"), queue());
        assertTrue(await(() -> events.list.contains("playing"), 10000));
    }

    @Test
    public void aTabThatFailsToLoadShowsTheErrorAndRetriesOnATap() throws Exception {
        NewSongListActivity activity = SongScreensTesting.open(NewSongListActivity.class,
                new Intent().putExtra("column_id", 65));
        row(activity, "夏日来信");
        int closedPort;
        // Opening and closing a socket on port 0 leaves a port with nothing listening, so requests
        // to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        NewSongListFragment tab = NewSongListFragment.newInstance(66);
        // The server is switched before the tab for sub-column 66 is added, so its first load
        // fails. The finally block restores the server for later requests.
        HttpConstant.setServer("http://127.0.0.1:" + closedPort);
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            assertTrue(await(() -> tab.getView().findViewById(R.id.erro_layout) != null, 5000));
        } finally {
            HttpConstant.setServer(StandIns.content.base());
        }
        // With the server restored, a tap on the error layout reloads the tab, and its rows
        // appear.
        tap(tab.getView().findViewById(R.id.erro_layout));
        row(tab.getView(), "夏日来信");
    }

    @Test
    public void dailyPicksPlayAllFromTheFirstShownSong() throws Exception {
        TodayRecommendActivity activity = SongScreensTesting.open(TodayRecommendActivity.class, new Intent());
        assertEquals("今日推荐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Play-all showing signals that the picks have loaded. The extra 300 ms lets the rows
        // bind.
        assertTrue(await(() -> activity.findViewById(R.id.tv_all).isShown(), 5000));
        AppHost.run(300);
        // The first tv_name found in the list is the first song shown.
        TextView first = activity.findViewById(R.id.main_view).findViewById(R.id.tv_name);

        PlayerTesting.Events events = playerEvents();
        // iv_play starts from that song, so the current song is both the first row and the head of
        // the queue.
        tap(activity.findViewById(R.id.iv_play));
        assertEquals(first.getText().toString(), PlayerProxy.getCurMusicInfo().getContentName());
        assertEquals(queue().get(0), PlayerProxy.getCurMusicInfo().getContentId());
        assertTrue(await(() -> events.list.contains("playing"), 10000));
    }
}
