/*
 * Launches LauncherActivity as an outside app would, with an ACTION extra, after a fresh app start
 * and cleared preferences. It then checks that the launcher finishes and reads the next activity
 * it started, with its extras. Actions 1 to 3 need a login and otherwise open MainActivity with
 * SHOW_LOG. Action 4 opens a playlist without a login. Bad song or playlist data shows a toast and
 * starts nothing.
 */
package com.zendarel.car.music.launcher;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.rich.player.sdk.PlayMusicClient;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.LatelyPlayActivity;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.activity.MyCollectionActivity;
import com.zendarel.car.music.activity.SongListDetailActivity;
import com.zendarel.car.music.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.dialog.LoginTesting.loggedIn;
import static com.zendarel.car.music.dialog.LoginTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another app starting LauncherActivity with an ACTION extra. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LauncherActivityTest {
    private Application app;

    @Before
    public void startApp() throws Exception {
        // The servers from the first test are reused, because StandIns starts them once per JVM.
        app = AppHost.start();
        AppHost.run(500);
        // utilcode keeps its preferences across the tests of one run: start logged out
        SPUtils.getInstance().clear();
    }

    /** Starts LauncherActivity as another app does and returns the screen it opened. */
    private Intent launch(Intent extras) {
        // setup() runs the launcher's lifecycle; it routes and finishes during it, which the next
        // assertion requires.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(app, LauncherActivity.class).putExtras(extras)).setup().get();
        assertTrue(launcher.isFinishing());
        // This pops the oldest started intent, so each launch in one test reads its own. It is
        // null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent action(int action) {
        // Extras only; launch copies them onto the intent aimed at LauncherActivity.
        return new Intent().putExtra(LauncherActivity.ACTION, action);
    }

    @Test
    public void eachActionOpensTheScreenItNames() {
        // Logged in first; with the preferences cleared, actions 1 to 3 would open MainActivity
        // instead.
        loggedIn();
        Intent recent = launch(action(1));
        assertEquals(LatelyPlayActivity.class.getName(), recent.getComponent().getClassName());
        assertTrue(recent.getBooleanExtra(LauncherActivity.BACK_TO_MAIN, false));

        Intent favourites = launch(action(2));
        assertEquals(MyCollectionActivity.class.getName(), favourites.getComponent().getClassName());
        assertTrue(favourites.getBooleanExtra(LauncherActivity.BACK_TO_MAIN, false));

        // The opened screen reads the forwarded id and name under the literal keys "songlistId"
        // and "songListName".
        Intent playlist = launch(action(4).putExtra(LauncherActivity.SONG_LIST_ID, 101)
                .putExtra(LauncherActivity.SONG_LIST_NAME, "list"));
        assertEquals(SongListDetailActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals(101, playlist.getIntExtra("songlistId", 0));
        assertEquals("list", playlist.getStringExtra("songListName"));
        assertTrue(playlist.getBooleanExtra(LauncherActivity.BACK_TO_MAIN, false));
    }

    @Test
    public void songInfoIsPlayedAndHomeOpens() throws Exception {
        loggedIn();
        // Two songs, s3 then s4, each with a single empty picture entry and one singer.
        String songs = "[{\"contentId\":\"s3\",\"contentName\":\"远山\",\"contentType\":2,\"pic\":[\"\"],"
                + "\"content\":{\"songExtend\":{\"singer\":[{\"name\":\"sg2\"}]}}},"
                + "{\"contentId\":\"s4\",\"contentName\":\"公路之歌\",\"contentType\":2,\"pic\":[\"\"],"
                + "\"content\":{\"songExtend\":{\"singer\":[{\"name\":\"sg2\"}]}}}]";
        Intent home = launch(action(3).putExtra(LauncherActivity.SONG_INFO, songs));

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        PlayMusicClient player = PlayMusicClient.getInstance();
        // Playback starts asynchronously, so this waits up to 10 s. Then both songs are queued and
        // the playing position points at the first, s3.
        assertTrue(await(player::isPlaying, 10000));
        assertEquals(2, player.getPlaySize());
        assertEquals("s3", player.getPlayingMusic().get(player.getPlayPos()).getContentId());
    }

    @Test
    public void recentFavouritesAndSongsAskForTheLoginFirst() {
        // No loggedIn here, so actions 1, 2 and 3 each land on MainActivity with SHOW_LOG true.
        for (int action = 1; action <= 3; action++) {
            Intent next = launch(action(action));
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra(MainActivity.SHOW_LOG, false));
        }
        // the playlist needs no login
        Intent playlist = launch(action(4).putExtra(LauncherActivity.SONG_LIST_ID, 101));
        assertEquals(SongListDetailActivity.class.getName(), playlist.getComponent().getClassName());
    }

    @Test
    public void missingSongOrPlaylistDataIsToldAndNothingOpens() throws Exception {
        loggedIn();
        // Unparsable song info starts nothing, so getNextStartedActivity returns null.
        assertNull(launch(action(3).putExtra(LauncherActivity.SONG_INFO, "not json")));
        // The toast is read only after the looper has run for 100 ms.
        AppHost.run(100);
        assertEquals("缺少歌曲信息", toast());

        assertNull(launch(action(4).putExtra(LauncherActivity.SONG_LIST_NAME, "list")));
        AppHost.run(100);
        assertEquals("缺少歌单信息", toast());
    }

    @Test
    public void backFromAnOpenedScreenLeadsToHome() {
        loggedIn();
        Intent recent = launch(action(1));
        // The screen is built from the launcher's intent, so it carries BACK_TO_MAIN and its back
        // button leads home.
        LatelyPlayActivity screen = Robolectric.buildActivity(LatelyPlayActivity.class, recent).setup().get();
        screen.findViewById(R.id.iv_back).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
