/*
 * Builds an IPlayImpl on three songs whose file paths the test never creates, sets a repeat mode,
 * and checks where next and preSong move the play position; the boolean says whether the move is
 * by hand. Events registered on the MessageHandler singleton record list end and custom-mode
 * codes. tearDown releases the player and clears all listeners, since the singleton outlives each
 * test.
 */
package com.rich.player.core;

import android.app.Application;
import android.os.Looper;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.PlayerTesting.Events;
import com.rich.player.clientmsgcenter.MessageHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static com.rich.player.PlayerTesting.localSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How each play mode (0 loop, 1 single, 2 random, 3 list once, 4 custom) picks the song that
 * previous and next go to, automatically (false) and by hand (true).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayModeTest {
    private final Events events = new Events();
    private final LinkedList<ContentSection> songs = new LinkedList<>();
    private IPlayImpl player;

    @Before
    public void setUp() {
        player = new IPlayImpl(RuntimeEnvironment.getApplication(), false);
        MessageHandler.getInstance().registerPlayEventListener(events);
        for (String id : new String[]{"a", "b", "c"}) {
            songs.add(localSong(id, "/none/" + id + ".wav"));
        }
    }

    @After
    public void tearDown() {
        player.release();
        MessageHandler.getInstance().clearAllRegisterPlayEventListener();
    }

    private void start(int mode, int pos) {
        player.setRepeatMode(mode);
        player.play(songs, songs.get(pos), pos);
        // Runs the main looper's pending tasks so the work that play posts is done before
        // positions are read.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loopWrapsAtBothEnds() {
        // Loop mode: an automatic next from the last index, 2, wraps to 0, and an automatic
        // previous from 0 wraps back to 2.
        start(0, 2);
        player.next(false);
        assertEquals(0, player.getPlayPos());
        player.preSong(false);
        assertEquals(2, player.getPlayPos());
    }

    @Test
    public void singleRepeatsUnlessMovedByHand() {
        // Single mode: automatic moves keep index 1 repeating, while moves by hand step from 1 to
        // 2 and back to 1.
        start(1, 1);
        player.next(false);
        assertEquals(1, player.getPlayPos());
        player.next(true);
        assertEquals(2, player.getPlayPos());
        player.preSong(false);
        assertEquals(2, player.getPlayPos());
        player.preSong(true);
        assertEquals(1, player.getPlayPos());
    }

    @Test
    public void randomPreviousGoesBackThroughTheSongsPlayed() {
        start(2, 0);
        List<Integer> played = new ArrayList<>();
        played.add(0);
        // After three hand moves the history holds four positions; each previous must return to
        // the one before it, from played[2] down to played[0].
        for (int i = 0; i < 3; i++) {
            player.next(true);
            idle();
            played.add(player.getPlayPos());
        }
        for (int i = 2; i >= 0; i--) {
            player.preSong(true);
            idle();
            assertEquals(played.get(i).intValue(), player.getPlayPos());
        }
    }

    @Test
    public void listOnceEndsAtTheLastSongUnlessMovedByHand() {
        // List-once mode: an automatic next at the last song stays there and raises listEnd, a
        // hand next wraps to 0, and an automatic previous at 0 stays at 0.
        start(3, 2);
        player.next(false);
        idle();
        assertEquals(2, player.getPlayPos());
        assertTrue(events.list.contains("listEnd"));
        player.next(true);
        assertEquals(0, player.getPlayPos());
        player.preSong(false);
        assertEquals(0, player.getPlayPos());
    }

    @Test
    public void customHandsNextAndPreviousToTheCaller() {
        // Custom mode leaves the position at 1 and only reports codes; between them, the two hand
        // moves must produce custom:0 and custom:1.
        start(4, 1);
        player.next(true);
        player.preSong(true);
        idle();
        assertEquals(1, player.getPlayPos());
        assertTrue(events.list.containsAll(List.of("custom:0", "custom:1")));
    }
}
