/*
 * Tests the favourites screen against the content server through MiguHomeHttpClientManager. Before
 * each test, the player's saved queue is written to the PLAYLIST preferences, so the app restores
 * s2 as the current song when it starts. The setup then logs in with an SMS code and adds four
 * favourites, s1 first. callback wraps a success lambda and turns a failure into an
 * AssertionError. favourites reads one content type's ids back from the server. shownList picks
 * the ViewPager page whose left edge matches the current item and lays it out in full.
 */
package com.zendarel.car.music.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.asynplay.GsonUtil;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import static com.rich.player.PlayerTesting.await;
import static com.zendarel.car.music.activity.LatelyPlayActivityTest.selectTab;
import static com.zendarel.car.music.activity.LatelyPlayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites, kept by the content server for the logged-in user (catalogue: songs s1 夏日来信,
 * s2 晚风; book b1 星河旅人; playlist 101 开车必听).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MyCollectionActivityTest {
    /**
     * The same number requests the code and logs in. StandIns.content.sentCode returns the code
     * that was sent to it.
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void startAndLogIn() throws Exception {
        // the queue the player saved when the app last ran: it starts with 晚风 (s2), a favourite, as its song
        ContentSection last = new ContentSection();
        // The saved queue has one song, s2, with collect flag 1. pos 0 makes it the current song.
        last.setContentId("s2");
        last.setContentName("晚风");
        last.setContentType(2);
        last.setCollectFlag(1);
        // commit writes synchronously, so the queue is stored before the services start and the
        // player restores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PLAYLIST", 0).edit()
                .putString("list", GsonUtil.bean2json(new LinkedList<>(List.of(last)), null)).putInt("pos", 0).commit();
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        AppHost.run(500);
        // the SMS login of the login dialog: code, login, then the state it writes
        String[] session = new String[1];
        MiguHomeHttpClientManager.deviceSmsCaptcha(MOBILE, 2, callback(r -> session[0] = r.getData().getSessionid()));
        assertTrue(await(() -> session[0] != null, 5000));
        boolean[] loggedIn = new boolean[1];
        // The login uses the session id from the code request along with the code that was sent.
        MiguHomeHttpClientManager.deviceLogin(MOBILE, StandIns.content.sentCode(MOBILE), session[0], callback(r -> loggedIn[0] = true));
        assertTrue(await(() -> loggedIn[0], 5000));
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", true);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", true);
        // favourites of this user, oldest first
        int[] added = new int[1];
        // s1 is added and awaited on its own so it is the oldest favourite. The other three are
        // awaited together, as a count of 4.
        MiguHomeHttpClientManager.collectContentAdd("s1", 2, callback(r -> added[0]++));
        assertTrue(await(() -> added[0] == 1, 5000));
        MiguHomeHttpClientManager.collectContentAdd("s2", 2, callback(r -> added[0]++));
        MiguHomeHttpClientManager.collectContentAdd("b1", 3, callback(r -> added[0]++));
        MiguHomeHttpClientManager.collectSonglistAdd("101", callback(r -> added[0]++));
        assertTrue(await(() -> added[0] == 4, 5000));
    }

    /** The player of this test stops with it. */
    @After
    public void stopPlayer() {
        PlayerProxy.stop();
    }

    private static <T> ResultCallback<T> callback(Consumer<T> success) {
        return new ResultCallback<T>() {
            public void onStart() { }
            public void onSuccess(T result) { success.accept(result); }
            // A failed request throws with the server's code and message.
            public void onFailed(String code, String msg) { throw new AssertionError(code + " " + msg); }
            public void onFinish() { }
        };
    }

    /**
     * Ids are collected in the order the server returns them. done is set only after the loop, so
     * the caller gets the full list.
     */
    private static List<String> favourites(int contentType) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        boolean[] done = new boolean[1];
        MiguHomeHttpClientManager.collectContentQuery(contentType, callback((QueryCollectionDataResult r) -> {
            for (Content content : r.getData()) {
                ids.add(content.getContentId());
            }
            done[0] = true;
        }));
        assertTrue(await(() -> done[0], 5000));
        return ids;
    }

    /** The list of the tab shown now, laid out in full. */
    private static RecyclerView shownList(MyCollectionActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            View list = page.findViewById(R.id.main_view);
            // Pages sit side by side, so the current page starts at currentItem times the pager
            // width. For example, item 2 at width 800 starts at 1600.
            if (list != null && page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 800, 2000);
                return (RecyclerView) list;
            }
        }
        // No page matched the current item.
        throw new AssertionError("no list shown");
    }

    @Test
    public void showsFavouritesPlaysAllAndRemovesABook() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        AppHost.run(1500);
        List<String> songs = AppHost.texts(shownList(activity));
        // s2 was added after s1 and is listed above it.
        assertTrue(songs.toString(), songs.indexOf("晚风") >= 0 && songs.indexOf("晚风") < songs.indexOf("夏日来信"));

        // Play-all starts at the top song, s2, with both favourite songs in the queue.
        tap(activity.findViewById(R.id.tv_all));
        assertTrue(await(() -> PlayerProxy.getCurMusicInfo() != null, 5000));
        assertEquals("s2", PlayerProxy.getCurMusicInfo().getContentId());
        assertEquals(2, PlayerProxy.getPlayingMusics().size());

        selectTab(activity, 1);
        AppHost.run(300);
        assertTrue(AppHost.texts(shownList(activity)).contains("开车必听"));

        selectTab(activity, 2);
        AppHost.run(300);
        assertTrue(AppHost.texts(shownList(activity)).contains("星河旅人"));
        assertFalse(activity.findViewById(R.id.tv_all).isShown());
        // The toolbar's iv_edt enters edit mode. The iv_edt inside the list is then the book row's
        // remove button.
        tap(activity.findViewById(R.id.iv_edt));
        tap(shownList(activity).findViewById(R.id.iv_edt));
        // The removal request gets 1000 ms before the server is queried.
        AppHost.run(1000);
        assertTrue(favourites(3).isEmpty());
        assertFalse(AppHost.texts(shownList(activity)).contains("星河旅人"));
        // The song favourites are unchanged and still newest first.
        assertEquals(List.of("s2", "s1"), favourites(2));
    }

    /** Removing the current song from favourites tells the mini player, through ON_COLLECTION. */
    @Test
    public void removingTheCurrentSongUpdatesTheMiniPlayer() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        AppHost.run(1500);
        ImageView collect = activity.findViewById(R.id.ic_collection_nor);
        assertEquals("s2", PlayerProxy.getCurMusicInfo().getContentId());
        // The mini player's collect icon starts as selected, because the current song s2 is a
        // favourite.
        assertEquals(R.mipmap.icon_btn_collectione_sel, shadowOf(collect.getDrawable()).getCreatedFromResId());

        RecyclerView list = shownList(activity);
        View current = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains("晚风")) {
                current = list.getChildAt(i);
            }
        }
        // The row's iv_del removes 晚风 from favourites.
        tap(current.findViewById(R.id.iv_del));
        AppHost.run(1000);

        assertEquals(List.of("s1"), favourites(2));
        // The current song stays s2, while its icon switches to the unselected one.
        assertEquals("s2", PlayerProxy.getCurMusicInfo().getContentId());
        assertEquals(R.mipmap.icon_btn_collectione_nor, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertFalse(AppHost.texts(shownList(activity)).contains("晚风"));
    }
}
