package com.zendarel.car.music.play;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.PlayerTesting.Events;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.activity.PlayerActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.view.lrc.LrcBean;
import com.zendarel.car.music.view.lrc.LrcParse;
import com.zendarel.car.music.view.lrc.LrcView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class NowPlayingTest {

    @After
    public void tearDown() {
        Playing.stop();
    }

    /**
     * The mini bar opens now playing on the current song; its lyrics, fetched from the song's lyric
     * link, show line by line, the current line follows the playing position, and they stay when
     * the looped song starts again.
     */
    @Test
    public void showsTheSongAndItsLyrics() throws Exception {
        MainActivity home = Playing.startLoggedIn();
        Playing.playAll(home, Playing.songs(), 1);
        ContentSection song = PlayerProxy.getCurMusicInfo();

        Playing.tap(home.findViewById(R.id.play_bar), () -> true);
        Intent opened = shadowOf(home).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, opened).setup().get();
        AppHost.run(1000);
        assertEquals(song.getContentName(), ((TextView) player.findViewById(R.id.txt_song_name)).getText().toString());
        assertEquals(song.getSinger().get(0).getName(), ((TextView) player.findViewById(R.id.txt_player)).getText().toString());

        Playing.tap(player.findViewById(R.id.img_play_lrc), () -> true);
        assertTrue(await(() -> !player.getMLrcList().isEmpty(), 5000));
        List<LrcBean> lines = player.getMLrcList();
        List<String> texts = new ArrayList<>();
        for (LrcBean line : lines) {
            texts.add(line.getLrc());
        }
        assertEquals(lyrics(song.getLrcUrl()), texts);

        // Paused at the third line, the lyric view's refresh makes it the current one.
        Playing.tap(player.findViewById(R.id.img_play), PlayerProxy::isPlaying);
        assertTrue(await(() -> !PlayerProxy.isPlaying(), 2000));
        PlayerProxy.seek(lines.get(2).getBeginTime() + 100);
        AppHost.run(300);
        ((LrcView) player.findViewById(R.id.lrcView)).refresh();
        assertEquals(2, new LrcParse().getIndexLine(lines));

        // The song ends and starts again (play mode 1): the lyrics are shown again.
        Events events = new Events();
        PlayerProxy.registerPlayEventListener(events);
        PlayerProxy.seek(PlayerProxy.getDuration() - 100);
        PlayerProxy.play();
        assertTrue(await(() -> events.list.contains("change"), 5000));
        assertTrue(await(() -> player.getMLrcList().size() == texts.size(), 5000));
    }

    /** A tag's last part is hundredths of a second: [00:05.50] begins at 5.5 s. */
    @Test
    public void lyricLinesBeginAtTheirTags() throws Exception {
        File file = File.createTempFile("song", ".lrc");
        file.deleteOnExit();
        Files.write(file.toPath(), "[00:05.50]one\n[00:09.05]two\n".getBytes(StandardCharsets.UTF_8));
        List<LrcBean> lines = new LrcParse().readFile(file.getPath(), new Paint(), 800);
        assertEquals(5500, lines.get(0).getBeginTime());
        assertEquals(9050, lines.get(1).getBeginTime());
    }

    /** The text of each timed line of the lyric file the stand-in serves. */
    private static List<String> lyrics(String url) throws Exception {
        String file;
        try (InputStream in = new URL(url).openStream()) {
            file = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> texts = new ArrayList<>();
        Matcher line = Pattern.compile("(?m)^\\[\\d+:\\d+\\.\\d+\\](.+)$").matcher(file);
        while (line.find()) {
            texts.add(line.group(1).trim());
        }
        return texts;
    }
}
