package com.zendarel.car.music.play;

import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayAllTest {

    @After
    public void tearDown() {
        Playing.stop();
    }

    /**
     * A list from the content stand-in plays through PlayUtil and the player service; next and
     * previous move in it, and each song played lands in the history the recently played screen
     * reads (SqlProxy.queryHistory), newest first.
     */
    @Test
    public void playsAListAndWritesEachSongToTheHistory() throws Exception {
        MainActivity home = Playing.startLoggedIn();
        List<Content> songs = Playing.songs();
        String first = songs.get(1).getContentId();
        String second = songs.get(2).getContentId();

        Playing.playAll(home, songs, 1);
        assertTrue(await(() -> history().equals(Arrays.asList(first)), 5000));

        PlayerProxy.nextSong(false);
        assertTrue(await(() -> PlayerProxy.isPlaying() && history().equals(Arrays.asList(second, first)), 15000));
        PlayerProxy.preSong(false);
        assertTrue(await(() -> PlayerProxy.isPlaying() && history().equals(Arrays.asList(first, second)), 15000));
    }

    /** A song without pictures plays like the others. */
    @Test
    public void playsASongWithoutPictures() throws Exception {
        MainActivity home = Playing.startLoggedIn();
        List<Content> songs = Playing.songs();
        songs.get(1).setPic(new ArrayList<>());
        Playing.playAll(home, songs, 1);
    }

    private static List<String> history() {
        List<String> ids = new ArrayList<>();
        for (ContentSection song : SqlProxy.queryHistory(50)) {
            ids.add(song.getContentId());
        }
        return ids;
    }
}
