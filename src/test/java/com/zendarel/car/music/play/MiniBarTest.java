/*
 * Checks the mini bar under a shadowed AudioTrack whose playback head moves with wall-clock time
 * at the track's sample rate and stops while paused. The test plays a list through Playing, checks
 * the bar's title, and pauses and resumes with the bar's button. It then opens the recently played
 * screen and checks its bar shows the same song. Playing.stop in tearDown stops the player and
 * drops listeners after each test.
 */
package com.zendarel.car.music.play;

import android.app.Activity;
import android.media.AudioTrack;
import android.view.View;
import android.widget.TextView;

import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.LatelyPlayActivity;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = MiniBarTest.PacedAudioTrack.class)
public class MiniBarTest {
    /**
     * The host's audio track counts each written sample as played at once, so a song can run to its
     * end just after a pause. This one plays the samples at their pace, and not while paused.
     */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        /**
         * Frames counted up to the last pause; playingSince holds System.nanoTime() of the last
         * start, or -1 while paused.
         */
        private long playedFrames;
        private long playingSince = -1;

        @Implementation
        protected void play() {
            super.play();
            playingSince = System.nanoTime();
        }

        @Implementation
        protected void native_pause() {
            // Folds the time played so far into playedFrames before the clock is stopped; the
            // order matters, because played() reads playingSince.
            playedFrames = played();
            playingSince = -1;
        }

        @Implementation
        protected void flush() {
            // Flush restarts the count at zero; a playing track restarts its clock now, and a
            // paused one stays at -1.
            super.flush();
            playedFrames = 0;
            playingSince = playingSince < 0 ? -1 : System.nanoTime();
        }

        @Implementation
        protected int getPlaybackHeadPosition() {
            // The head never passes the samples written, nor the time elapsed at the sample rate.
            return (int) Math.min(super.getPlaybackHeadPosition(), played());
        }

        private long played() {
            // Multiplying before dividing keeps sub-second precision. For example, 1000 frames
            // plus 0.5 s at 44100 Hz gives 1000 + 500000000×44100/10⁹ = 23050.
            return playingSince < 0 ? playedFrames
                    : playedFrames + (System.nanoTime() - playingSince) * track.getSampleRate() / 1_000_000_000L;
        }
    }

    @After
    public void tearDown() {
        Playing.stop();
    }

    /** The mini bar shows the current song on the screens that hold it, and its button pauses and plays it. */
    @Test
    public void showsTheSongAndPausesAndPlaysIt() throws Exception {
        MainActivity home = Playing.startLoggedIn();
        Playing.playAll(home, Playing.songs(), 1);
        String name = PlayerProxy.getCurMusicInfo().getContentName();
        AppHost.run(1000);
        View bar = home.findViewById(R.id.layout_mini_bar);
        assertEquals(name, ((TextView) bar.findViewById(R.id.tv_music_title)).getText().toString());

        // Waits for playing before the tap, so the button pauses; the second tap below resumes.
        Playing.tap(bar.findViewById(R.id.ic_btn_player), PlayerProxy::isPlaying);
        AppHost.run(1000);
        assertFalse(PlayerProxy.isPlaying());
        assertEquals(name, PlayerProxy.getCurMusicInfo().getContentName());
        Playing.tap(bar.findViewById(R.id.ic_btn_player), () -> true);
        assertTrue(await(PlayerProxy::isPlaying, 5000));

        // Built without an intent; its own bar has a second to pick up the current song.
        Activity recent = Robolectric.buildActivity(LatelyPlayActivity.class).setup().get();
        AppHost.run(1000);
        View recentBar = recent.findViewById(R.id.layout_mini_bar);
        assertEquals(name, ((TextView) recentBar.findViewById(R.id.tv_music_title)).getText().toString());
    }
}
