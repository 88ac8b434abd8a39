/*
 * Binds the app's AIDL services from outside. bind wraps the binder so that queryLocalInterface
 * returns null, which makes each Stub.asInterface give its proxy, so calls travel as Parcels.
 * SourceService is checked for the columns it reports. IPlayerController is checked against the
 * PlayMusicClient singleton playing WAV songs from a local WavServer, and a search answers with
 * empty direct data and the result on the callback.
 */
package com.zendarel.car.music.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.PlayerTesting.WavServer;
import com.rich.player.sdk.PlayMusicClient;
import com.zendarel.car.music.IPlayerController;
import com.zendarel.car.music.IRequestCallBack;
import com.zendarel.car.music.ISourceCallBack;
import com.zendarel.car.music.ISourceController;
import com.zendarel.car.music.bean.Request;
import com.zendarel.car.music.bean.Response;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.launcher.SourceService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.rich.player.PlayerTesting.await;
import static com.rich.player.PlayerTesting.localSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Another app binding the app's AIDL services: SourceService (ISourceController) and
 * IAidlPlayerService (IPlayerController), through the Stub.asInterface proxies, so every call and
 * answer goes through a Parcel as between two processes.
 */
@RunWith(RobolectricTestRunner.class)
public class AidlClientTest {
    /**
     * The same singleton the app's service controls, so the test both drives it and observes the
     * controller's effect on it.
     */
    private final PlayMusicClient player = PlayMusicClient.getInstance();
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = AppHost.start();
        // the app's player binds its service 200 ms after the start
        AppHost.run(1000);
    }

    /** Binds as another app does; the binder it gets is not local, so asInterface gives a proxy. */
    private IBinder bind(Class<?> service) throws InterruptedException {
        // A one-element array, because the anonymous connection can only capture effectively final
        // locals.
        IBinder[] bound = new IBinder[1];
        // A component-only intent, matching one of the two forms AppHost registered; the
        // connection is never unbound.
        app.bindService(new Intent().setComponent(new ComponentName(app, service)), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Waits up to 2 s for onServiceConnected to deliver the binder.
        assertTrue(await(() -> bound[0] != null, 2000));
        IBinder binder = bound[0];
        // Every IBinder call goes to the real binder except queryLocalInterface, which returns
        // null. Without that, asInterface would find the local stub and skip the Parcels.
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> method.getName().equals("queryLocalInterface") ? null : method.invoke(binder, args));
    }

    @Test
    public void sourceServiceAnswersWithTheChildrenOfColumn80() throws Exception {
        ISourceController source = ISourceController.Stub.asInterface(bind(SourceService.class));
        List<String> answers = new CopyOnWriteArrayList<>();
        // The callback stub crosses the proxy as a binder, as another app's would.
        source.registerCallback(new ISourceCallBack.Stub() {
            @Override
            public void onSuccess(String data) {
                answers.add(data);
            }
        });
        // Drops any answer delivered before the request below, so only its reply is read.
        answers.clear();
        source.request();
        assertTrue(await(() -> !answers.isEmpty(), 5000));

        // one column resource per child of column 80 (53, 55 and 61 in the catalogue)
        JsonArray columns = JsonParser.parseString(answers.get(answers.size() - 1)).getAsJsonArray();
        Set<String> ids = new HashSet<>();
        for (JsonElement column : columns) {
            ids.add(column.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("column").get("columnId").getAsString());
        }
        // The size check catches duplicates that the set comparison would collapse; the set
        // ignores order.
        assertEquals(3, columns.size());
        assertEquals(new HashSet<>(Arrays.asList("53", "55", "61")), ids);
    }

    @Test
    public void playerControllerDrivesTheRunningPlayer() throws Exception {
        try (WavServer wav = new WavServer()) {
            LinkedList<ContentSection> songs = new LinkedList<>();
            for (String id : new String[]{"a", "b"}) {
                // Songs a and b, each pointing at a WAV path on the local server.
                songs.add(localSong(id, wav.url("/" + id + ".wav")));
            }
            // single mode: a song of one second repeats rather than moving on by itself
            player.setRepeatMode(1);
            player.play(songs, songs.get(0), 0);
            assertTrue(await(player::isPlaying, 10000));

            IPlayerController controller = IPlayerController.Stub.asInterface(bind(IAidlPlayerService.class));
            // The pause reports SUCCESS at once, while the player's state follows asynchronously,
            // hence the await.
            assertEquals(Response.SUCCESS, controller.excRequest(new Request(RequestCode.P_PAUSE, null)).getStatus());
            assertTrue(await(() -> !player.isPlaying(), 3000));
            controller.excRequest(new Request(RequestCode.P_PLAY, null));
            assertTrue(await(player::isPlaying, 3000));
            // Next moves from position 0 to 1, song b.
            controller.excRequest(new Request(RequestCode.P_NEXT, null));
            assertTrue(await(() -> player.getPlayPos() == 1 && player.isPlaying(), 5000));

            // The data is the current song as a JSON object; its contentId must be b.
            Response current = controller.excRequest(new Request(RequestCode.M_GET_MUSIC, null));
            assertEquals("b", new JSONObject(current.getData()).getString("contentId"));

            controller.excRequest(new Request(RequestCode.P_PREV, null));
            assertTrue(await(() -> player.getPlayPos() == 0, 5000));
            // The player fetched audio over HTTP from the WAV server.
            assertFalse(wav.paths.isEmpty());
        }
    }

    @Test
    public void playerControllerSearchAnswersThroughTheCallback() throws Exception {
        IPlayerController controller = IPlayerController.Stub.asInterface(bind(IAidlPlayerService.class));
        List<Response> answers = new CopyOnWriteArrayList<>();
        controller.registerCallback(new IRequestCallBack.Stub() {
            @Override
            public void onSuccess(Response response) {
                answers.add(response);
            }
        });
        // The direct reply carries empty data; the result comes only through the registered
        // callback.
        Response direct = controller.excRequest(new Request(RequestCode.M_SEARCH_INFO, new JSONObject().put("key", "远山").toString()));
        assertEquals("", direct.getData());
        assertTrue(await(() -> !answers.isEmpty(), 5000));

        assertEquals(Response.SUCCESS, answers.get(0).getStatus());
        // The data itself is the failure message. It must start with the key in brackets and a
        // space.
        assertTrue(answers.get(0).getData(), answers.get(0).getData().startsWith("[远山] "));
    }
}
