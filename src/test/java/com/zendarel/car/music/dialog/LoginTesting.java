package com.zendarel.car.music.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account tests share: the app started as Android starts it, taps at a person's pace,
 * what the login dialog records, what a person reads (the app's toast, the dialogs shown) and a
 * login by phone and SMS code through the login dialog.
 */
public final class LoginTesting {
    private LoginTesting() {
    }

    public static Application startApp() throws Exception {
        return AppHost.start();
    }

    /** What the login dialog stores once the device is logged in, activated and bound to a phone. */
    public static void loggedIn() {
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", true);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", true);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", true);
    }

    /** Taps the view after the pause a person leaves between taps (the app takes quicker taps as one). */
    public static void tap(View view) throws InterruptedException {
        AppHost.run(850);
        view.performClick();
    }

    /** The text of the last toast (the app's toasts and utilcode's show it in a view of their own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.tv_name);
        if (text == null) {
            text = toast.getView().findViewById(android.R.id.message);
        }
        return text.getText().toString();
    }

    /** The last dialog of this type that was shown. */
    public static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** Opens the login dialog over the screen and logs in with the code the phone receives. */
    public static void logInBySms(Context screen, String mobile) throws InterruptedException {
        LoginDialog.show(screen);
        LoginDialog dialog = shown(LoginDialog.class);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(mobile);
        tap(dialog.findViewById(R.id.tv_get_code));
        AppHost.run(1000);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(StandIns.content.sentCode(mobile));
        tap(dialog.findViewById(R.id.tv_confirm));
        AppHost.run(2000);
    }
}
