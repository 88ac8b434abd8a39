/*
 * Tests the local music screen against MediaStoreRows, an in-memory SQLite table registered under
 * the media store authority. addAudio writes a real wav file into a temporary folder and adds a
 * media row that points at it. The test then grants storage permissions, opens the screen, runs a
 * scan, and adds the songs it finds to the app's own table. It plays one song by tapping its row
 * and deletes that song in edit mode. Rows are read by laying the list out and sorting its
 * children by their top edge.
 */
package com.zendarel.car.music.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.rich.player.PlayerTesting.wav;
import static com.zendarel.car.music.activity.LatelyPlayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local music: the device's audio as the media store lists it, added to the app's own list, played and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LocalMusicActivityTest {
    /**
     * A fresh folder is made for each test and removed after it, so the wav files never outlive
     * the test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** The device's media store: its audio table, as the platform keeps it. */
    public static class MediaStoreRows extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each provider instance starts empty.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore.Audio.Media constants that addAudio writes,
            // such as title, _data and is_music.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, duration INTEGER,"
                    + " artist TEXT, album TEXT, album_id INTEGER, is_music INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored. The projection, selection, arguments and sort order go straight
            // to SQLite, so any selection the app passes runs as SQL on this table.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned uri ends in the new row id, so the first insert yields .../1. A failed
            // insert gives -1, which yields .../-1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The player of this test stops with it. */
    @After
    public void stopPlayer() {
        PlayerProxy.stop();
    }

    /**
     * Each row shares the album Drives, album id 7 and a duration of 1000. music sets is_music to
     * 1 or 0.
     */
    private void addAudio(String title, String artist, boolean music) throws Exception {
        // The file is named after the title, for example Night drive.wav.
        File file = storage.newFile(title + ".wav");
        Files.write(file.toPath(), wav());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.DURATION, 1000);
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.ALBUM, "Drives");
        row.put(MediaStore.Audio.Media.ALBUM_ID, 7);
        row.put(MediaStore.Audio.Media.IS_MUSIC, music ? 1 : 0);
        // The resolver hands the insert to the provider registered for MediaStore.AUTHORITY, so
        // the test must create MediaStoreRows before calling this.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The rows of the list, top to bottom. */
    private static List<View> songRows(LocalMusicActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // A 2000-tall layout binds every row so all of them can be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.txt_song_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        // Rows are sorted by their top edge to give screen order rather than child order.
        rows.sort((a, b) -> a.getTop() - b.getTop());
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_song_name)).getText().toString();
    }

    @Test
    public void scansAddsPlaysAndDeletes() throws Exception {
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        AppHost.run(500);
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", true);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", true);
        // Both storage permissions are granted before the screen opens, so its permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Registers the provider before any addAudio call inserts through the resolver.
        Robolectric.buildContentProvider(MediaStoreRows.class).create(media);
        addAudio("Highway", "Lin", true);
        addAudio("Night drive", "Ana", true);
        // The Ringtone row has is_music 0. The scan result below counts only the two music rows.
        addAudio("Ringtone", "Phone", false);

        LocalMusicActivity activity = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        AppHost.run(300);
        // the empty state shows, at the size of the list
        assertTrue(songRows(activity).isEmpty());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertTrue(AppHost.texts(list).contains(activity.getString(R.string.no_data)));
        assertTrue(list.getChildAt(0).getHeight() > 0);

        tap(activity.findViewById(R.id.tv_startscan));
        TextView result = activity.findViewById(R.id.tv_scan);
        // Scanning runs asynchronously, so the test waits up to 5000 ms for the result text.
        assertTrue(await(() -> result.getText().toString().startsWith("扫描完成"), 5000));
        assertEquals("扫描完成\n共扫描出2首本地歌曲", result.getText().toString());
        // Adding copies the scanned songs into the table that queryLocalMusic reads.
        tap(activity.findViewById(R.id.tv_add));

        List<ContentSection> stored = SqlProxy.queryLocalMusic();
        assertEquals(2, stored.size());
        List<View> rows = songRows(activity);
        assertEquals(2, rows.size());
        assertTrue(activity.findViewById(R.id.rv_content).isShown());

        // a tap on a row plays the list from there
        View highway = name(rows.get(0)).equals("Highway") ? rows.get(0) : rows.get(1);
        // A direct performClick skips tap's wait. The playing state is awaited instead, for up to
        // 10 seconds.
        highway.performClick();
        assertTrue(await(PlayerProxy::isPlaying, 10000));
        assertEquals("Highway", PlayerProxy.getCurMusicInfo().getContentName());
        assertTrue(PlayerProxy.getCurMusicInfo().isLocal());

        tap(activity.findViewById(R.id.iv_edit));
        // In edit mode a click on the same row selects it instead of playing it, and the button
        // label shows the count of one.
        highway.performClick();
        Button delete = activity.findViewById(R.id.btn_del);
        assertEquals("删除(1)", delete.getText().toString());
        tap(delete);

        // Only Night drive is left, both in the table and on screen.
        stored = SqlProxy.queryLocalMusic();
        assertEquals(1, stored.size());
        assertEquals("Night drive", stored.get(0).getContentName());
        rows = songRows(activity);
        assertEquals(1, rows.size());
        assertEquals("Night drive", name(rows.get(0)));
    }
}
