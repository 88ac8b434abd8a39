/*
 * Robolectric tests of the search screen. Each test opens a fresh SearchActivity after
 * SongScreensTesting.startApp and drives its text box: typing shows a suggestions popup, and a
 * search is submitted by a suggestion, the search icon or the keyboard action. The history is read
 * back from SPUtils as JSON under "SP_KEY_HISTORY". The tests check that the newest key comes
 * first, that a repeated key moves to the front, that at most 20 keys are kept, and the delete and
 * clear actions.
 */
package com.zendarel.car.music.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.rich.player.PlayerTesting;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.SongScreensTesting.loggedIn;
import static com.zendarel.car.music.activity.SongScreensTesting.playerEvents;
import static com.zendarel.car.music.activity.SongScreensTesting.row;
import static com.zendarel.car.music.activity.SongScreensTesting.started;
import static com.zendarel.car.music.activity.SongScreensTesting.tap;
import static com.zendarel.car.music.activity.SongScreensTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: suggestions, the song / playlist / book results, and the history of keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SearchActivityTest {
    /**
     * Kept so the suggestions popup can be found through the application's shadow.
     */
    private Application app;
    private SearchActivity activity;
    private EditText box;

    @Before
    public void open() throws Exception {
        app = SongScreensTesting.startApp();
        activity = SongScreensTesting.open(SearchActivity.class, new Intent());
        box = activity.findViewById(R.id.ed_search);
    }

    /**
     * Parses the stored JSON list; the "[]" default gives an empty list when nothing has been
     * saved.
     */
    private static List<String> history() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("SP_KEY_HISTORY", "[]"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }

    /**
     * Submits like the keyboard's search key; the 50 ms lets the search and the history update
     * run.
     */
    private void search(String key) throws InterruptedException {
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(50);
    }

    /**
     * Switches result pages through the tab layout; 300 ms lets the chosen page load.
     */
    private void showTab(int tab) throws InterruptedException {
        ((SlidingTabLayout) activity.findViewById(R.id.tab)).setCurrentTab(tab);
        AppHost.run(300);
    }

    @Test
    public void aSuggestionSearchesAndShowsSongsAndBooksAndABookOpensItsDetail() throws Exception {
        // Typing "塔" alone, without submitting, opens the suggestions popup.
        box.setText("塔");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping the suggestion "灯塔" fills the box with it, records it as the only history key
        // and runs the search.
        tap(row(popup.getContentView(), "灯塔"));

        assertEquals("灯塔", box.getText().toString());
        assertEquals(List.of("灯塔"), history());
        // The pager moves to item 1, where the song "北岸乐队-北岸" is found.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        row(activity, "北岸乐队-北岸");
        showTab(2);
        tap(row(activity, "海边的灯塔"));
        Intent next = started();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // The book is opened by its content id, here "b4".
        assertEquals("b4", next.getStringExtra("contentId"));
    }

    @Test
    public void aSongResultPlaysAndAPlaylistResultOpensItsDetail() throws Exception {
        loggedIn(false);
        box.setText("摇滚");
        // The search icon submits the typed text, the same as the keyboard action.
        tap(activity.findViewById(R.id.iv_search));

        // Events are collected from before the tap so the "playing" event cannot be missed.
        PlayerTesting.Events events = playerEvents();
        tap(row(activity, "北岸"));
        // Tapping the song row "北岸" makes s5 the current song.
        assertEquals("s5", PlayerProxy.getCurMusicInfo().getContentId());
        assertTrue(await(() -> events.list.contains("playing"), 10000));

        showTab(1);
        tap(row(activity, "摇滚公路"));
        Intent next = started();
        assertEquals(SongListDetailActivity.class.getName(), next.getComponent().getClassName());
        // A playlist result passes its id, 103, and its name to SongListDetailActivity.
        assertEquals(103, next.getIntExtra("songlistId", -1));
        assertEquals("摇滚公路", next.getStringExtra("songListName"));
    }

    @Test
    public void historyKeepsThe20NewestKeysAndTheKeyPageDeletesOneOrAll() throws Exception {
        List<String> newest = new ArrayList<>();
        // After 25 searches the expected list is built with the newest first, key25 down to key1.
        for (int i = 1; i <= 25; i++) {
            search("key" + i);
            newest.add(0, "key" + i);
        }
        // Only the 20 newest are kept, key25 down to key6; key5 to key1 are dropped.
        newest = new ArrayList<>(newest.subList(0, 20));
        assertEquals(newest, history());

        // a key searched again moves to the front, once
        search("key10");
        // key10 moves from index 15 to the front, and the list stays at 20 entries with no
        // duplicate.
        newest.remove("key10");
        newest.add(0, "key10");
        assertEquals(newest, history());

        // back on the key page, a chip's delete drops that key only
        activity.onBackPressed();
        AppHost.run(300);
        // key10 is now the first chip, so removing index 0 from the expected list matches deleting
        // that chip.
        tap(row(activity.findViewById(R.id.rcv_search_history), "key10").findViewById(R.id.iv_del_key));
        newest.remove(0);
        assertEquals(newest, history());

        // the clear button asks, and clears all once confirmed
        tap(activity.findViewById(R.id.iv_del));
        // Clearing needs the confirm in the dialog; the history is empty only after it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(List.of(), history());
        // With no keys left, the history title group is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.title_group).getVisibility());
    }
}
