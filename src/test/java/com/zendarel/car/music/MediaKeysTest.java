package com.zendarel.car.music;

import android.app.Application;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.PlayerTesting.Events;
import com.rich.player.PlayerTesting.WavServer;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.sdk.PlayMusicClient;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

import static com.rich.player.PlayerTesting.await;
import static com.rich.player.PlayerTesting.localSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Media keys (a car's steering wheel, a headset) reaching the app while it plays a queue: through
 * MediaButtonReceiver, and through the media session that the app starts with the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaKeysTest {
    private final PlayMusicClient player = PlayMusicClient.getInstance();
    private final Events events = new Events();
    private Application app;
    private WavServer wav;

    @Before
    public void playAQueue() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIns.start();
        AppHost.bindServices(app);
        // the app's player binds its service 200 ms after the start
        AppHost.run(1000);
        wav = new WavServer();
        LinkedList<ContentSection> songs = new LinkedList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            songs.add(localSong(id, wav.url("/" + id + ".wav")));
        }
        player.registerPlayEventListener(events);
        // single mode: a song of one second repeats rather than moving on by itself
        player.setRepeatMode(1);
        player.play(songs, songs.get(0), 0);
        assertTrue(await(player::isPlaying, 10000));
    }

    @After
    public void stop() {
        player.unRegisterPlayEventListener(events);
        wav.close();
    }

    /** A key press as the system hands it to the app's media button receiver. */
    private void press(int keyCode) {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    /**
     * A key press as the system hands it to the app's active media session: the session's
     * dispatch (reached by reflection here, the system reaches it by binder) runs its callback.
     */
    private void sessionPress(int keyCode) throws Exception {
        Field field = PlayMusicModuleInit.class.getDeclaredField("mMediaSession");
        field.setAccessible(true);
        MediaSession session = (MediaSession) ((MediaSessionCompat) field.get(PlayMusicModuleInit.getInstance())).getMediaSession();
        Method dispatch = MediaSession.class.getDeclaredMethod("dispatchMediaButton", RemoteUserInfo.class, Intent.class);
        dispatch.setAccessible(true);
        dispatch.invoke(session, new RemoteUserInfo("com.example.car", 1, 1000),
                new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    @Test
    public void keysDriveThePlayer() throws Exception {
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertTrue(await(() -> player.getPlayPos() == 1 && player.isPlaying(), 5000));
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertTrue(await(() -> player.getPlayPos() == 0 && player.isPlaying(), 5000));

        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(await(() -> !player.isPlaying(), 3000));
        // a second press within 800 ms counts as the same one
        AppHost.run(900);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(await(player::isPlaying, 3000));

        press(KeyEvent.KEYCODE_MEDIA_STOP);
        assertTrue(await(() -> events.list.contains("stop"), 3000));
        assertFalse(player.isPlaying());
    }

    @Test
    public void aPressActsOnceAndPauseKeyPauses() throws Exception {
        // a press is a key going down and coming up
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_NEXT)));
        }
        AppHost.run(1000);
        assertEquals(1, player.getPlayPos());
        assertTrue(await(player::isPlaying, 5000));

        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(await(() -> events.list.contains("pause"), 3000));
        AppHost.run(1000);
        assertFalse(player.isPlaying());
    }

    @Test
    public void sessionKeysDriveThePlayer() throws Exception {
        sessionPress(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertTrue(await(() -> player.getPlayPos() == 1 && player.isPlaying(), 5000));
        sessionPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertTrue(await(() -> player.getPlayPos() == 0 && player.isPlaying(), 5000));

        AppHost.run(900);
        sessionPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(await(() -> !player.isPlaying(), 3000));
        AppHost.run(900);
        sessionPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(await(player::isPlaying, 3000));

        sessionPress(KeyEvent.KEYCODE_MEDIA_STOP);
        assertTrue(await(() -> events.list.contains("stop"), 3000));
        assertFalse(player.isPlaying());
    }
}
