package com.zendarel.car.music.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SmsCaptchaDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.zendarel.car.music.R;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.rich.player.PlayerTesting.await;
import static org.junit.Assert.assertTrue;

/** Helpers of the radio, singer and audiobook screens' tests: login state, taps, rows on screen, toasts. */
final class BrowseScreensTesting {
    private BrowseScreensTesting() {
    }

    /** What the login dialog stores once the device is logged in, activated and bound to a phone. */
    static void loggedIn() {
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", true);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", true);
    }

    /** Logs the device in on the content stand-in with an SMS code, as the login dialog does, then as loggedIn(). */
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
        loggedIn();
    }

    /** A tap once the app's guard against fast repeated taps (800 ms) has passed. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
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

    /** Waits until the window shows this text; the list row holding it (the text view when in no list). */
    static View row(Activity activity, String text) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        assertTrue(text + " not shown: " + AppHost.texts(window), await(() -> text(window, text) != null, 5000));
        View view = text(window, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.getParent() instanceof RecyclerView ? view : text(window, text);
    }

    /** The text of the app's last toast (ToastUtil's own view). */
    static String toast() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_name);
        return message.getText().toString();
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
