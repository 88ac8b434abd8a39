package com.zendarel.car.music.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SmsCaptchaDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.PlayerTesting;
import com.rich.player.sdk.PlayMusicClient;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginTesting;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the song and browse screens' tests (search, playlists, charts, new and recommended
 * songs, radio, singers, audiobooks): the app started as the start command starts it, a logged-in
 * device, screens opened with their extras, taps and rows.
 */
final class SongScreensTesting {
    static final String PHONE = "13800000002";

    private SongScreensTesting() {
    }

    /**
     * Stand-ins started, the app's services bindable, and no login, history or loading dialog left
     * from before.
     */
    static Application startApp() throws Exception {
        Field loading = LoadDialog.class.getDeclaredField("dialog");
        loading.setAccessible(true);
        loading.set(null, null);
        Application app = AppHost.start();
        AppHost.run(500);
        SPUtils.getInstance().clear();
        return app;
    }

    static <T extends Activity> T open(Class<T> type, Intent extras) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().windowFocusChanged(true).get();
        AppHost.run(500);
        return activity;
    }

    /** The device counts as logged in, activated and bound to a phone, as the login dialog records it. */
    static void loggedIn(boolean vip) {
        LoginTesting.loggedIn();
        SPUtils.getInstance().put("DEVICE_IS_VIP", vip ? 1 : 0);
    }

    static void loggedInOnServer() throws InterruptedException {
        loggedInOnServer(PHONE);
    }

    /** Logs the device in on the content stand-in with an SMS code, as the login dialog does; then as loggedIn(false). */
    static void loggedInOnServer(String mobile) throws InterruptedException {
        AtomicReference<String> session = new AtomicReference<>();
        MiguHomeHttpClientManager.deviceSmsCaptcha(mobile, 2, new Callback<SmsCaptchaDataResult>() {
            @Override
            public void onSuccess(SmsCaptchaDataResult result) {
                session.set(result.getData().getSessionid());
            }
        });
        assertTrue(await(() -> session.get() != null, 5000));
        AtomicReference<String> code = new AtomicReference<>();
        MiguHomeHttpClientManager.deviceLogin(mobile, StandIns.content.sentCode(mobile), session.get(), new Callback<Result>() {
            @Override
            public void onSuccess(Result result) {
                code.set(result.getCode());
            }
        });
        assertTrue(await(() -> "000000".equals(code.get()), 5000));
        loggedIn(false);
    }

    /** Records the player's events from now on ("playing" once a song really plays). */
    static PlayerTesting.Events playerEvents() {
        PlayerTesting.Events events = new PlayerTesting.Events();
        PlayMusicClient.getInstance().registerPlayEventListener(events);
        return events;
    }

    /** A tap once the app's fast-click guard (800 ms) has passed; whether a click listener took it. */
    static boolean click(View view) throws InterruptedException {
        Thread.sleep(850);
        return view.performClick();
    }

    /** A tap, as click(view), that a click listener must take. */
    static void tap(View view) throws InterruptedException {
        assertTrue(click(view));
    }

    /** The shown text view under root with exactly this text, or null. */
    static TextView text(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows this text; the list row holding it, or the text view itself when in no list. */
    static View rowOrText(View root, String text) throws InterruptedException {
        assertTrue(text + " not shown: " + AppHost.texts(root), await(() -> text(root, text) != null, 5000));
        View view = text(root, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.getParent() instanceof RecyclerView ? view : text(root, text);
    }

    static View rowOrText(Activity activity, String text) throws InterruptedException {
        return rowOrText(activity.getWindow().getDecorView(), text);
    }

    /** The list row under root that shows this text, once it is shown. */
    static View row(View root, String text) throws InterruptedException {
        View row = rowOrText(root, text);
        assertTrue(text + " is in no list", row.getParent() instanceof RecyclerView);
        return row;
    }

    static View row(Activity activity, String text) throws InterruptedException {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The screen the app asked to start last. */
    static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        return next;
    }

    /** A request callback where only onSuccess matters. */
    abstract static class Callback<T> extends ResultCallback<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onFailed(String code, String message) {
        }

        @Override
        public void onFinish() {
        }
    }
}
