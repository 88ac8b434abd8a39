/*
 * Tests the content SDK's request layer against a ContentServer started on a free port, with
 * HttpConstant.setServer pointing the SDK at it. Each call goes through MiguHomeHttpClientManager
 * with a Recorder that logs the order of callbacks and keeps the result or the failure code. await
 * runs the main looper so that callbacks posted there are delivered. Two tests swap in a one-reply
 * HttpServer to force replies that can't be read, and the address of that server, once stopped,
 * serves as an unreachable one.
 */
package com.rich.homeplatformlibrary;

import android.app.Application;
import android.os.Looper;

import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.DeviceStatusDataResult;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SdkCollectionContentInfoRspResult;
import com.rich.homeplatformlibrary.bean.SdkUserSongListSongResult;
import com.rich.homeplatformlibrary.bean.SmsCaptchaDataResult;
import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.MiguHomeSDK;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.AesUtil;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;
import com.zendarel.stub.content.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's own rules, against the content stand-in: AES both ways, replies unwrapped by code,
 * the local error codes, and the security code kept after a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeSdkTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; base() then gives the address the SDK must
        // use.
        server = new ContentServer();
        server.start(0);
        HttpConstant.setServer(server.base());
        // Configured after setServer in every setUp, so each test's requests go to this server.
        MiguHomeSDK.getInstance().setDebugMode("1").setSn("").setAppKey("YOUR_APP_KEY").setKey("YOUR_APP_SECRET")
                .init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records one call's callbacks; await runs the main looper until onFinish. */
    static class Recorder<T> extends ResultCallback<T> {
        /**
         * Callback names are kept in call order, so tests can assert the exact sequence, such as
         * start, success, finish.
         */
        final List<String> events = new ArrayList<>();
        T result;
        String code;
        String msg;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(T result) {
            events.add("success");
            this.result = result;
        }

        @Override
        public void onFailed(String code, String msg) {
            events.add("failed");
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        /**
         * Polls up to 1000 times with 10 ms sleeps, about ten seconds plus looper time, and
         * returns without failing on timeout; the test's own assertions then show what is missing.
         */
        Recorder<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !events.contains("finish"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Test
    public void encryptionRoundTrip() throws Exception {
        String text = "{\"keyword\":\"晚风\"}";
        String once = AesUtil.encrypt(text, "YOUR_APP_SECRET");
        String twice = AesUtil.encrypt(text, "YOUR_APP_SECRET");
        // Two encryptions of the same text with the same key must differ, yet both must decrypt
        // back to that text.
        assertNotEquals(once, twice);
        assertEquals(text, AesUtil.decrypt(once, "YOUR_APP_SECRET"));
        assertEquals(text, AesUtil.decrypt(twice, "YOUR_APP_SECRET"));
    }

    @Test
    public void replyIsUnwrappedByCode() throws Exception {
        Recorder<ColumnResourceDataResult> column = new Recorder<>();
        MiguHomeHttpClientManager.contentColumnResourceQuery(53, column);
        column.await();
        assertEquals(List.of("start", "success", "finish"), column.events);
        assertEquals("000000", column.result.getCode());
        List<Content> songs = column.result.getData().getColumnContent().getContentList();
        assertEquals(6, songs.size());
        assertEquals("Coastline", songs.get(0).getContentName());

        // Any code but "000000" fails with that code and the rebuilt reply.
        Recorder<QueryCollectionDataResult> favourites = new Recorder<>();
        // Collections need a login, which this test never makes, so the server answers with code
        // 20000 and a not-logged-in message.
        MiguHomeHttpClientManager.collectContentQuery(2, favourites);
        favourites.await();
        assertEquals(List.of("start", "failed", "finish"), favourites.events);
        assertEquals("20000", favourites.code);
        assertTrue(favourites.msg, favourites.msg.contains("not logged in"));
    }

    @Test
    public void transportFailureIs70000AndUnreadableReplyIs90000() throws Exception {
        // A success code whose data is plain text can't be decrypted, and the SDK reports that as
        // 90000.
        HttpServer fixed = replying("{\"code\":\"000000\",\"msg\":\"ok\",\"data\":\"not encrypted\"}");
        // The address is kept so the same port can be tried again after the server stops.
        String address = "http://127.0.0.1:" + fixed.getAddress().getPort();
        try {
            HttpConstant.setServer(address);
            Recorder<Result> unreadable = new Recorder<>();
            MiguHomeHttpClientManager.collectContentAdd("s1", 2, unreadable);
            unreadable.await();
            assertEquals("90000", unreadable.code);
        } finally {
            fixed.stop(0);
        }

        // The fixed server has stopped by now, so this address refuses the connection. The SDK
        // reports that transport failure as 70000, still with start and finish around it.
        HttpConstant.setServer(address);
        Recorder<Result> unreachable = new Recorder<>();
        MiguHomeHttpClientManager.collectContentAdd("s1", 2, unreachable);
        unreachable.await();
        assertEquals(List.of("start", "failed", "finish"), unreachable.events);
        assertEquals("70000", unreachable.code);
    }

    @Test
    public void failureWithUnreadableDataKeepsItsCode() throws Exception {
        // Here the code is 20000 and the data again can't be read; the failure keeps 20000 and
        // doesn't turn into 90000.
        HttpServer fixed = replying("{\"code\":\"20000\",\"msg\":\"x\",\"data\":\"bad\"}");
        try {
            HttpConstant.setServer("http://127.0.0.1:" + fixed.getAddress().getPort());
            Recorder<Result> failed = new Recorder<>();
            MiguHomeHttpClientManager.collectContentAdd("s1", 2, failed);
            failed.await();
            assertEquals(List.of("start", "failed", "finish"), failed.events);
            assertEquals("20000", failed.code);
        } finally {
            fixed.stop(0);
        }
    }

    /** A local server that answers every request with this body. */
    private static HttpServer replying(String reply) throws Exception {
        // Binds to the loopback address on a port the system chooses; a backlog of 0 uses the
        // system default.
        HttpServer fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length header must match the body's UTF-8 byte count, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, so the client sees a complete reply.
            exchange.close();
        });
        fixed.start();
        return fixed;
    }

    @Test
    public void loginKeepsTheSecurityCodeForLaterRequests() throws Exception {
        Recorder<SmsCaptchaDataResult> sms = new Recorder<>();
        // deviceLogin needs both the sessionid from the SMS captcha reply and the code the server
        // recorded as sent.
        MiguHomeHttpClientManager.deviceSmsCaptcha("13800000001", 2, sms);
        sms.await();
        String sessionid = sms.result.getData().getSessionid();

        Recorder<Result> login = new Recorder<>();
        MiguHomeHttpClientManager.deviceLogin("13800000001", server.sentCode("13800000001"), sessionid, login);
        login.await();
        assertEquals(List.of("start", "success", "finish"), login.events);
        // After the login, the SDK has stored a 32-character security code in its shared
        // preferences under this key.
        String saved = (String) MgSharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), "KeyHomePlatformSecurityCode", "");
        assertEquals(32, saved.length());

        Recorder<DeviceStatusDataResult> status = new Recorder<>();
        // deviceStatus takes no phone or session, yet it reports the login and the bound number,
        // so later requests carry the login's state.
        MiguHomeHttpClientManager.deviceStatus(status);
        status.await();
        assertTrue(status.result.getData().isLogined());
        assertEquals("13800000001", status.result.getData().getBindMobile());

        // the user's own queries reach their callbacks as their own reply types
        Recorder<SdkUserSongListSongResult> songs = new Recorder<>();
        // Each user query is checked through a field of its own reply type: the first song's id,
        // and the collection's resCode.
        MiguHomeHttpClientManager.userSongListSong("102", "", "", songs);
        songs.await();
        assertEquals("s1", songs.result.getData().getSong().get(0).getContentId());
        Recorder<SdkCollectionContentInfoRspResult> collected = new Recorder<>();
        MiguHomeHttpClientManager.userCollectionContentInfo("", "2", 0, 1, "", "", collected);
        collected.await();
        assertEquals("000000", collected.result.getData().getResCode());
    }
}
