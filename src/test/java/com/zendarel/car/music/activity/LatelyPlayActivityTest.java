/*
 * Drives the recently played screen in Robolectric against the running app, with the services
 * bound and the device marked as logged in. The history is filled by playing songs, and playlists
 * are inserted straight into the table. play() builds songs whose URLs point at a local socket
 * that accepts connections but never replies, then moves through them with next and waits until
 * each song heads the history. tap and selectTab run the app's loop before and after each click;
 * the other screen tests in this package import them. songRows lays the list out tall enough to
 * bind every row and reads the names in screen order.
 */
package com.zendarel.car.music.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.bean.PlayListWrapper;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.rich.player.PlayerTesting.await;
import static com.rich.player.PlayerTesting.localSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recently played: the songs the player went through, kept in car_music.db, and the playlists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LatelyPlayActivityTest {
    /** Takes the player's connections and never answers: each song stays current until the next one is chosen. */
    private ServerSocket server;

    /**
     * Runs before each test. The server has to be open before any call to play(), because play()
     * builds its song URLs from this server's port.
     */
    @Before
    public void startApp() throws Exception {
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        AppHost.run(500);
        // what the login writes
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", true);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", true);
        // Port 0 lets the system pick a free port, and play() reads it back through getLocalPort.
        // The socket is bound to loopback only, with a backlog of 50.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Accepted sockets are kept here, open and never read or written, so each request the
        // player makes gets no reply.
        List<Socket> held = new CopyOnWriteArrayList<>();
        Thread accept = new Thread(() -> {
            try {
                // The loop ends only when accept throws, which happens once stop() closes the
                // server.
                while (true) {
                    held.add(server.accept());
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        // As a daemon, this thread cannot keep the JVM alive.
        accept.setDaemon(true);
        accept.start();
    }

    @After
    public void stop() throws IOException {
        // The player stops first. Closing the server then makes accept throw, which ends the
        // accept thread.
        PlayerProxy.stop();
        server.close();
    }

    /** Plays songs s0..s(count-1), moving on with "next" as a person does; the app writes each song change to history. */
    private void play(Activity activity, int count) throws InterruptedException {
        List<ContentSection> songs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContentSection song = localSong("s" + i, "http://127.0.0.1:" + server.getLocalPort() + "/s" + i + ".wav");
            song.setContentType(2);
            songs.add(song);
        }
        // Starts the list at index 0, so s0 becomes current without a next.
        PlayUtil.playAllDirect(activity, songs, 0);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                // Only songs after the first need a move to the next song.
                PlayerProxy.nextSong(false);
            }
            String id = "s" + i;
            // Waits up to 5000 ms until the newest history row, queryHistory(1), is the song just
            // chosen. The id in the message names the song that never appeared.
            assertTrue(id, await(() -> !SqlProxy.queryHistory(1).isEmpty()
                    && SqlProxy.queryHistory(1).get(0).getContentId().equals(id), 5000));
        }
    }

    /** A tap as a person makes it, on a view on screen; the app drops taps that follow another within 800 ms. */
    static void tap(View view) throws InterruptedException {
        // Running 850 ms first puts this tap past the 800 ms window after any earlier tap. The 100
        // ms afterwards lets the click's work run before the caller asserts.
        AppHost.run(850);
        // isShown is false if the view or any ancestor is hidden, so a tap on a hidden view fails
        // the test instead of clicking.
        assertTrue(view.isShown());
        // performClick returns true only when a click listener ran.
        assertTrue(view.performClick());
        AppHost.run(100);
    }

    /** Taps the tab at position, as a person switches tabs. */
    static void selectTab(Activity activity, int position) throws InterruptedException {
        // The tab layout's first child holds one view per tab, so position 1 taps the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0);
        tap(tabs.getChildAt(position));
    }

    /** The song names of the recently played list, top to bottom. */
    private static List<String> songRows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.main_view);
        // An 800 by 20000 box makes the RecyclerView bind every row, not only those that fit the
        // 480dp screen. With 20 rows, all of them are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with a song name count, which skips the empty-state view.
            if (list.getChildAt(i).findViewById(R.id.txt_song_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        // Child order is not taken as screen order, so the rows are sorted by their top edge.
        rows.sort((a, b) -> a.getTop() - b.getTop());
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(((TextView) row.findViewById(R.id.txt_song_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsPlayedSongsAndDeletesAllSelected() throws Exception {
        // The songs are played from the home screen, so the history holds s0, s1 and s2 before the
        // screen opens.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        play(home, 3);

        LatelyPlayActivity activity = Robolectric.buildActivity(LatelyPlayActivity.class).setup().get();
        AppHost.run(600);
        // Newest first: s2 was played last and is on top.
        assertEquals(List.of("song s2", "song s1", "song s0"), songRows(activity));

        tap(activity.findViewById(R.id.iv_edit));
        Button delete = activity.findViewById(R.id.btn_del);
        // In edit mode, delete stays disabled until a row is selected.
        assertFalse(delete.isEnabled());
        tap(activity.findViewById(R.id.btn_selected_all));
        // Select-all marks all three rows, and the button label carries that count.
        assertEquals("删除(3)", delete.getText().toString());
        tap(delete);

        // Deleting empties the history table itself, not just the list, and the list then shows
        // the no-data text.
        assertTrue(SqlProxy.queryHistory().isEmpty());
        assertTrue(songRows(activity).isEmpty());
        assertTrue(AppHost.texts(activity.findViewById(R.id.main_view)).contains(activity.getString(R.string.no_data)));
    }

    @Test
    public void playlistTabListsAndDeletesInEditMode() throws Exception {
        // The playlist goes straight into the table, so nothing has to play.
        PlayListWrapper playlist = new PlayListWrapper();
        playlist.setContentId("101");
        playlist.setContentName("Road trip");
        playlist.setLastplaytime(System.currentTimeMillis());
        SqlProxy.insertPlayList(playlist);

        LatelyPlayActivity activity = Robolectric.buildActivity(LatelyPlayActivity.class).setup().get();
        selectTab(activity, 1);
        RecyclerView sheets = activity.findViewById(R.id.rv_sheet);
        assertTrue(AppHost.texts(sheets).contains("Road trip"));
        // the playlist tab has no play-all or count setting
        assertFalse(activity.findViewById(R.id.tv_all).isShown());

        // In edit mode each playlist row gets a delete icon. The first iv_delete found belongs to
        // the only playlist.
        tap(activity.findViewById(R.id.iv_edit));
        assertTrue(activity.findViewById(R.id.tv_cancel).isShown());
        tap(sheets.findViewById(R.id.iv_delete));

        assertTrue(SqlProxy.queryPlayList().isEmpty());
        // The empty layout is a sibling of the list, looked up through the list's parent.
        assertTrue(((View) sheets.getParent()).findViewById(R.id.empty_layout).isShown());
    }

    /** The count chosen in the setting dialog bounds the history: the oldest song goes. */
    @Test
    public void historyKeepsAtMostTheChosenCount() throws Exception {
        LatelyPlayActivity activity = Robolectric.buildActivity(LatelyPlayActivity.class).setup().get();
        AppHost.run(400);
        tap(activity.findViewById(R.id.iv_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.findViewById(R.id.items);
        // Laying the dialog's list out binds its rows. Without this,
        // findViewHolderForAdapterPosition would return null for position 0.
        items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 800, 800);
        tap(items.findViewHolderForAdapterPosition(0).itemView);   // 20
        tap(dialog.findViewById(R.id.btn_submit));
        // The chosen limit is saved under LATELY_MAX_NUM_SETTING.
        assertEquals(20, SPUtils.getInstance().getInt("LATELY_MAX_NUM_SETTING"));

        // With a limit of 20, playing 21 songs drops the oldest one, s0. Newest first, the history
        // then runs from s20 at index 0 to s1 at index 19.
        play(activity, 21);
        List<ContentSection> history = SqlProxy.queryHistory();
        assertEquals(20, history.size());
        assertEquals("s20", history.get(0).getContentId());
        assertEquals("s1", history.get(19).getContentId());

        // A fresh screen reads the trimmed table: 20 rows, none of them s0.
        LatelyPlayActivity again = Robolectric.buildActivity(LatelyPlayActivity.class).setup().get();
        AppHost.run(600);
        List<String> rows = songRows(again);
        assertEquals(20, rows.size());
        assertFalse(rows.contains("song s0"));
    }
}
