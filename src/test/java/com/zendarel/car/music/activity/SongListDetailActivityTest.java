/*
 * Robolectric tests of a playlist's detail screen. open builds the screen for a playlist id with
 * the fixed name "开车必听", which is the name the play record must carry. The tests cover play all
 * and a single row, the recorded playlist, the favourite, which needs a login and is kept by the
 * server, and two failures: an unknown id and a refused connection. The second failure is followed
 * by a retry after StandIns.start.
 */
package com.zendarel.car.music.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.rich.player.PlayerTesting;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.bean.PlayListWrapper;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.host.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.loggedIn;
import static com.zendarel.car.music.activity.SongScreensTesting.loggedInOnServer;
import static com.zendarel.car.music.activity.SongScreensTesting.playerEvents;
import static com.zendarel.car.music.activity.SongScreensTesting.row;
import static com.zendarel.car.music.activity.SongScreensTesting.tap;
import static com.zendarel.car.music.dialog.LoginTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playlist detail: its songs, play all or one, the favourite, and a failed request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SongListDetailActivityTest {

    @Before
    public void startApp() throws Exception {
        SongScreensTesting.startApp();
    }

    /**
     * Each call builds a new screen, so reopening an id reads its state again, as the favourite
     * test does.
     */
    private static SongListDetailActivity open(int id) throws InterruptedException {
        return SongScreensTesting.open(SongListDetailActivity.class,
                new Intent().putExtra("songlistId", id).putExtra("songListName", "开车必听"));
    }

    /**
     * Returns the resource id the favourite icon's drawable was made from, to tell
     * icon_collection_normal from icon_collection_select.
     */
    private static int collectIcon(SongListDetailActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_collection_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playAllPlaysTheListFromItsFirstSongARowFromItselfAndThePlaylistIsRecorded() throws Exception {
        loggedIn(false);
        SongListDetailActivity activity = open(101);
        row(activity, "公路之歌");

        // Events are collected from before the tap so the "playing" event cannot be missed.
        PlayerTesting.Events events = playerEvents();
        tap(activity.findViewById(R.id.txt_play_all));
        // Play all starts at the list's first song, s3.
        assertEquals("s3", PlayerProxy.getCurMusicInfo().getContentId());
        List<String> queue = new ArrayList<>();
        for (ContentSection song : PlayerProxy.getPlayingMusics()) {
            queue.add(song.getContentId());
        }
        // The whole list is queued in its order: s3, s4, s7, s9 and s16.
        assertEquals(List.of("s3", "s4", "s7", "s9", "s16"), queue);
        assertTrue(await(() -> events.list.contains("playing"), 10000));
        // Playing records the playlist; its id is stored as the string "101", with the name from
        // the intent.
        List<PlayListWrapper> recorded = SqlProxy.queryPlayList();
        assertEquals("101", recorded.get(0).getContentId());
        assertEquals("开车必听", recorded.get(0).getContentName());

        // Tapping the row "公路之歌" makes its song, s4, current instead of the list's first song.
        tap(row(activity, "公路之歌"));
        assertEquals("s4", PlayerProxy.getCurMusicInfo().getContentId());
    }

    @Test
    public void theFavouriteNeedsALoginThenAddsAndRemovesThePlaylist() throws Exception {
        SongListDetailActivity activity = open(101);
        // Without a login the favourite opens a LoginDialog and the icon stays
        // icon_collection_normal.
        tap(activity.findViewById(R.id.img_collection_state));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals(R.mipmap.icon_collection_normal, collectIcon(activity));
        ShadowDialog.getLatestDialog().dismiss();

        loggedInOnServer();
        tap(activity.findViewById(R.id.img_collection_state));
        assertTrue(await(() -> "已添加到「我的收藏」".equals(toast()), 5000));
        // the server keeps it: the playlist opens as a favourite
        assertEquals(R.mipmap.icon_collection_select, collectIcon(open(101)));

        tap(activity.findViewById(R.id.img_collection_state));
        assertTrue(await(() -> "已从「我的收藏」移除".equals(toast()), 5000));
        // After removal a new screen shows the normal icon again.
        assertEquals(R.mipmap.icon_collection_normal, collectIcon(open(101)));
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndATellingToastAndItsTextRetries() throws Exception {
        // Id 999 is unknown: the error view shows together with the "参数不合法" toast.
        SongListDetailActivity unknown = open(999);
        assertTrue(await(() -> unknown.findViewById(R.id.layout_erro).getVisibility() == View.VISIBLE, 5000));
        assertEquals("参数不合法", toast());

        // Binding to port 0 takes a free port, and the try-with-resources closes the socket again,
        // so connections to that port are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpConstant.setServer("http://127.0.0.1:" + closed);
        SongListDetailActivity activity;
        try {
            activity = open(101);
            assertTrue(await(() -> activity.findViewById(R.id.layout_erro).getVisibility() == View.VISIBLE, 5000));
            assertEquals("网络开小差了", toast());
        } finally {
            StandIns.start();
        }
        // With the server restored, tapping the error text loads the list again: the row appears
        // and the error view is GONE.
        tap(activity.findViewById(R.id.erro_layout));
        row(activity, "公路之歌");
        assertEquals(View.GONE, activity.findViewById(R.id.layout_erro).getVisibility());
    }
}
