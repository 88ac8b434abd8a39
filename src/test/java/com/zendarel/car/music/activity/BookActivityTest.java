/*
 * Opens the audiobook screens on the started app and checks four flows. A book tapped in its
 * category starts BookDetailActivity with its id, name, writer and picture. Tapping a chapter
 * plays it from a queue of the book's chapters and records the book locally. When logged in, the
 * like icon adds and removes the favourite on the server; without a login, it opens LoginDialog
 * instead. favouriteBooks reads the favourites back from the server.
 */
package com.zendarel.car.music.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.player.PlayerTesting;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.bean.VoiceBookWrapper;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.click;
import static com.zendarel.car.music.activity.SongScreensTesting.loggedInOnServer;
import static com.zendarel.car.music.activity.SongScreensTesting.rowOrText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audiobooks by category, and a book's chapters and favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class BookActivityTest {
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = SongScreensTesting.startApp();
    }

    private BookDetailActivity detail(String contentId, String contentName) {
        // The detail screen is built straight from the four extras that a category row sends, here
        // with an empty picture and writer.
        Intent intent = new Intent(app, BookDetailActivity.class)
                .putExtra("contentId", contentId).putExtra("contentName", contentName)
                .putExtra("contentPic", "").putExtra("contentWriter", "");
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theCategoriesShowTheirBooksAndABookOpensItsDetail() throws Exception {
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        // the stand-in's column 71 holds the categories 72 to 74
        rowOrText(activity, "小说");
        rowOrText(activity, "历史");

        click(rowOrText(activity, "星河旅人"));
        // getNextStartedActivity removes the intent that the click recorded, so the extras checked
        // below are those of this tap.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("contentId"));
        assertEquals("星河旅人", detail.getStringExtra("contentName"));
        assertEquals("青木", detail.getStringExtra("contentWriter"));
        assertTrue(detail.getStringExtra("contentPic").endsWith("/pic/b1.png"));
    }

    @Test
    public void aChapterPlaysAndTheBookIsKeptAsRecentlyPlayed() throws Exception {
        loggedInOnServer("13800000021");
        BookDetailActivity activity = detail("b1", "星河旅人");

        List<String> played = new CopyOnWriteArrayList<>();
        // The anonymous subclass reads the current song at each playing event, so played holds the
        // ids in the order they began.
        PlayerProxy.registerPlayEventListener(new PlayerTesting.Events() {
            @Override
            public void onPlaying() {
                played.add(PlayerProxy.getCurMusicInfo().getContentId());
            }
        });

        // Tapping the second chapter must start b1-2 from a queue of the book's four chapters, and
        // the book must then appear in the voice-book table.
        click(rowOrText(activity, "第二章 陨石带"));
        assertTrue(await(() -> !played.isEmpty(), 10000));
        assertEquals("b1-2", played.get(0));
        assertEquals(4, PlayerProxy.getPlayingMusics().size());
        List<String> books = new ArrayList<>();
        for (VoiceBookWrapper book : SqlProxy.queryVoiceBook()) {
            books.add(book.getContentId());
        }
        assertTrue(books.contains("b1"));
    }

    @Test
    public void theFavouriteIsAddedAndRemovedOnTheServer() throws Exception {
        loggedInOnServer("13800000022");
        BookDetailActivity activity = detail("b3", "古城往事");
        // Finding the first chapter's text first means the detail data is on screen before the
        // like icon is tapped.
        rowOrText(activity, "第一回 城门");
        ImageView like = activity.findViewById(R.id.iv_like);

        click(like);
        // The icon's drawable is compared by the resource it was created from: the selected icon
        // means the favourite was added, any other means it was removed, and the server's list
        // must agree each time.
        assertTrue(await(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.icon_btn_collectione_sel, 5000));
        assertTrue(favouriteBooks().contains("b3"));

        click(like);
        assertTrue(await(() -> shadowOf(like.getDrawable()).getCreatedFromResId() != R.mipmap.icon_btn_collectione_sel, 5000));
        assertFalse(favouriteBooks().contains("b3"));
    }

    @Test
    public void withoutLoginTheFavouriteAsksForIt() throws Exception {
        BookDetailActivity activity = detail("b3", "古城往事");
        rowOrText(activity, "第一回 城门");

        click(activity.findViewById(R.id.iv_like));
        // No login is set up in this test, so the tap must leave LoginDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    private static List<String> favouriteBooks() throws InterruptedException {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        // The callback fills ids, an AtomicReference so its write is seen by the polling code, and
        // await runs the main looper until the value is set or 5 s pass.
        MiguHomeHttpClientManager.collectContentQuery(3, new SongScreensTesting.Callback<QueryCollectionDataResult>() {
            @Override
            public void onSuccess(QueryCollectionDataResult result) {
                List<String> list = new ArrayList<>();
                result.getData().forEach(item -> list.add(item.getContentId()));
                ids.set(list);
            }
        });
        assertTrue(await(() -> ids.get() != null, 5000));
        return ids.get();
    }
}
