package com.zendarel.car.music.play;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.PlayMusicClient;
import com.zendarel.car.music.activity.MainActivity;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayAllTest {

    @Test
    public void playsAList() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        StandIns.start();
        AppHost.bindServices(app);
        AppHost.run(500);
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", true);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", true);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<Content> songs = new ArrayList<>();
        MiguHomeHttpClientManager.songDailyRecommend(new ResultCallback<QuerySongRecommendDataResult>() {
            public void onStart() { }
            public void onSuccess(QuerySongRecommendDataResult r) { songs.addAll(r.getData()); }
            public void onFailed(String code, String msg) { System.out.println("FAILED " + code + msg); }
            public void onFinish() { }
        });
        assertTrue(await(() -> !songs.isEmpty(), 5000));
        System.out.println("SONGS " + songs.size());
        PlayerProxy.registerPlayEventListener(new com.rich.player.PlayerTesting.Events() {
            @Override public void onPlayChange() { System.out.println("CHANGE pos=" + PlayerProxy.getPlayPos() + " size=" + PlayerProxy.getPlayingMusics().size() + " cur=" + (PlayerProxy.getCurMusicInfo() == null ? null : PlayerProxy.getCurMusicInfo().getContentId()));
               for (com.rich.homeplatformlibrary.bean.ContentSection c : PlayerProxy.getPlayingMusics()) System.out.print(" " + c.getContentId() + "/" + System.identityHashCode(c));
               System.out.println(); }
        });
        PlayUtil.playAll(activity, songs, 1);
        assertTrue(await(PlayerProxy::isPlaying, 15000));
        System.out.println("CUR " + PlayerProxy.getCurMusicInfo());
        assertEquals(songs.get(1).getContentId(), PlayerProxy.getCurMusicInfo().getContentId());
        for (com.rich.homeplatformlibrary.bean.ContentSection c : SqlProxy.queryHistory(10)) System.out.println("HIST " + c.getContentId()+" "+c.getContentName());
        com.rich.player.PlayerTesting.Events ev = new com.rich.player.PlayerTesting.Events();
        PlayerProxy.registerPlayEventListener(ev);
        PlayerProxy.nextSong(false);
        AppHost.run(3000);
        System.out.println("EVENTS " + ev.list + " pos=" + PlayerProxy.getPlayPos());
        assertTrue(await(() -> PlayerProxy.getPlayPos() == 2 && PlayerProxy.isPlaying(), 15000));
        for (com.rich.homeplatformlibrary.bean.ContentSection c : SqlProxy.queryHistory(10)) System.out.println("HIST " + c.getContentId()+" "+c.getContentName());
    }
}
