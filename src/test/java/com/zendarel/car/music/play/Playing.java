package com.zendarel.car.music.play;

import android.view.View;

import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.PlayMusicClient;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.dialog.LoginTesting;
import com.zendarel.car.music.host.AppHost;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertTrue;

/**
 * What the playback tests share: the app started as Android starts it on a logged-in device, the
 * daily picks of the content stand-in played through the app, and taps at a person's pace.
 * Under the test host an audio track takes samples as fast as they come, so a song ends within a
 * moment: the player loops one song (play mode 1) to keep the song current.
 */
final class Playing {
    private Playing() {
    }

    /** The home screen, the device logged in, activated and bound to a phone as the login dialog records it. */
    static MainActivity startLoggedIn() throws Exception {
        AppHost.start();
        AppHost.run(500);
        LoginTesting.loggedIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<Content> songs() throws InterruptedException {
        List<Content> songs = new ArrayList<>();
        MiguHomeHttpClientManager.songDailyRecommend(new ResultCallback<QuerySongRecommendDataResult>() {
            @Override public void onStart() { }
            @Override public void onSuccess(QuerySongRecommendDataResult result) { songs.addAll(result.getData()); }
            @Override public void onFailed(String code, String msg) { }
            @Override public void onFinish() { }
        });
        assertTrue(await(() -> songs.size() > 3, 5000));
        return songs;
    }

    /** Plays the list from index through the app and waits until that song plays. */
    static void playAll(MainActivity home, List<Content> songs, int index) throws InterruptedException {
        PlayerProxy.setRepatMode(1);
        PlayUtil.playAll(home, songs, index);
        assertTrue(await(() -> PlayerProxy.isPlaying()
                && songs.get(index).getContentId().equals(PlayerProxy.getCurMusicInfo().getContentId()), 15000));
    }

    /** Taps once the app's fast-click guard (800 ms) has passed and the state holds. */
    static void tap(View view, BooleanSupplier when) throws InterruptedException {
        Thread.sleep(850);
        assertTrue(await(when, 5000));
        assertTrue(view.performClick());
    }

    /** Stops the player and drops the listeners of this test's screens. */
    static void stop() {
        PlayerProxy.stop();
        PlayMusicClient.getInstance().clearAllRegisterPlayEventListener();
    }
}
