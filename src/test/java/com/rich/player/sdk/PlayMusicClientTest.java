/*
 * Runs the player SDK end to end in Robolectric. A real MediaPlayerService is created and its
 * binder handed to bindService, and the PlayMusicClient singleton is initialised and bound. Songs
 * are served as WAV by a loopback HTTP server whose request log shows which address the player
 * fetched. connect may run more than once in a test; each service it builds is kept so tearDown
 * destroys them all, and listeners are cleared because the client singleton outlives the test.
 */
package com.rich.player.sdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.PlayerTesting.Events;
import com.rich.player.PlayerTesting.WavServer;
import com.rich.player.asynplay.GsonUtil;
import com.rich.player.core.DefaultPlayerParams;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playservice.MediaPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.rich.player.PlayerTesting.localSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player SDK as the app drives it: PlayMusicClient bound to MediaPlayerService, IPlayImpl on
 * ExoPlayer, CxAudioProcess and the eq stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayMusicClientTest {
    private final PlayMusicClient client = PlayMusicClient.getInstance();
    private final Events events = new Events();
    private final List<String> status = new ArrayList<>();
    private final List<ServiceController<MediaPlayerService>> services = new ArrayList<>();
    private WavServer server;

    @Before
    public void setUp() throws Exception {
        server = new WavServer();
        // The module init object is also a singleton, so the tone quality is reset to NORMAL
        // before each test.
        PlayMusicModuleInit.getInstance().setToneQuality(PlayMusicClient.ToneQuality.NORMAL);
    }

    @After
    public void tearDown() {
        client.clearAllRegisterPlayEventListener();
        for (ServiceController<MediaPlayerService> service : services) {
            service.destroy();
        }
        server.close();
    }

    /** Creates the service, registers its binder as the host does, and lets the client bind. */
    private void connect() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class).create();
        services.add(service);
        // Robolectric's shadow application hands this binder to the client's bindService for the
        // service component, since no system process binds it here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), service.get().onBind(new Intent()));
        status.clear();
        client.setInitCallback((code, msg) -> status.add(code + "/" + msg));
        client.init(app, true, new DefaultPlayerParams.Builder().build());
        // await runs the main looper until the init callback has recorded a status, or until 2 s
        // pass.
        assertTrue(await(() -> !status.isEmpty(), 2000));
        assertEquals(PlayMusicClient.INIT_SERVICE_SUCCESS + "/success", status.get(0));
        // The listener is registered only after binding succeeds, and again after every connect.
        client.registerPlayEventListener(events);
    }

    private LinkedList<ContentSection> songs(String... ids) {
        LinkedList<ContentSection> list = new LinkedList<>();
        for (String id : ids) {
            list.add(localSong(id, server.url("/" + id + ".wav")));
        }
        return list;
    }

    @Test
    public void playsListAndReachesPlaying() throws Exception {
        connect();
        LinkedList<ContentSection> list = songs("a", "b");
        client.play(list, list.get(1), 1);

        // Waits up to 10 s for the playing event; afterwards only position 1's address, b.wav, may
        // appear in the server log, and a.wav must never have been fetched.
        assertTrue(await(() -> events.list.contains("playing"), 10000));
        assertTrue(client.isPlaying());
        assertEquals(1, client.getPlayPos());
        assertTrue(server.paths.contains("/b.wav"));
        assertFalse(server.paths.contains("/a.wav"));
    }

    @Test
    public void savedQueueIsRestoredOnConnect() throws Exception {
        connect();
        LinkedList<ContentSection> list = songs("a", "b", "c");
        client.play(list, list.get(2), 2);
        assertTrue(await(() -> events.list.contains("playing"), 10000));
        client.pause();

        // A second connect creates and binds a new service instance, which must report the saved
        // queue of three songs at position 2.
        connect();
        assertEquals(3, client.getPlaySize());
        assertEquals(2, client.getPlayPos());
        assertEquals("c", client.getPlayingMusic().get(2).getContentId());
    }

    @Test
    public void toneQualityPicksTheUrlOfTheBestQualityPresent() throws Exception {
        // A network song, restored as the current one without being fetched or played.
        ContentSection song = new ContentSection();
        song.setContentId("s");
        song.setContentType(2);
        song.setPlayUrl(server.url("/normal.wav"));
        song.setPlayBqUrl(server.url("/bq.wav"));
        song.setPlayHqUrl(server.url("/hq.wav"));
        LinkedList<ContentSection> list = new LinkedList<>(Arrays.asList(song));
        // The queue is written under the preference keys the service restores from, and commit
        // writes it before connect reads it, so the song becomes current without play being
        // called.
        RuntimeEnvironment.getApplication().getSharedPreferences("PLAYLIST", 0).edit()
                .putString("list", GsonUtil.bean2json(list, null)).putInt("pos", 0).commit();
        connect();

        // No SQ address: one level down.
        client.setToneQuality(PlayMusicClient.ToneQuality.SQ);
        // The request log shows which address the quality switch fetched; hq.wav together with a
        // reported HQ confirms the step down from SQ.
        assertTrue(await(() -> server.paths.contains("/hq.wav"), 5000));
        assertEquals(PlayMusicClient.ToneQuality.HQ, client.getCurPlayMusicQuality());
        // A song of type 2 takes the BQ address for NORMAL.
        client.setToneQuality(PlayMusicClient.ToneQuality.NORMAL);
        assertTrue(await(() -> server.paths.contains("/bq.wav"), 5000));
        assertEquals(PlayMusicClient.ToneQuality.BQ, client.getCurPlayMusicQuality());
        // Any other type takes the plain address.
        client.getPlayingMusic().get(0).setContentType(3);
        // BQ is set first, so the NORMAL call that follows changes the setting rather than
        // repeating the NORMAL already set above.
        client.setToneQuality(PlayMusicClient.ToneQuality.BQ);
        client.setToneQuality(PlayMusicClient.ToneQuality.NORMAL);
        assertTrue(await(() -> server.paths.contains("/normal.wav"), 5000));
        assertEquals(PlayMusicClient.ToneQuality.NORMAL, client.getCurPlayMusicQuality());
    }
}
