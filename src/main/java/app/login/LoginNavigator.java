package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cmcc.migusso.sdk.homesdk.HomeSecurityVerifyActivity;
import com.cmcc.migusso.sdk.homesdk.HomeUserProtocolActivity;

import org.json.JSONObject;

/**
 * Opens the pages a login screen leads to. loginView may be null when nothing is read from the
 * screen.
 */
public final class LoginNavigator {
    public final Context context;
    public final LoginView2 loginView;

    public LoginNavigator(Context context, LoginView2 loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    /** Only a screen that is not closing can open another. */
    public static boolean canNavigate(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /** The user agreement, from the screen's protocol link. */
    public void openSmsLogin() {
        openProtocol("type_protocol");
    }

    /** The privacy policy, from the screen's privacy link. */
    public void openSecurityCheck() {
        openProtocol("type_private");
    }

    /**
     * A login that needs a security check (103515 by SMS, 103516 by image code) opens it with the
     * server's answer; LoginManager.handleActivityResult gets it back as request 53.
     */
    public void handleAsyncResult(JSONObject result) {
        if (result == null || !canNavigate(context)) {
            return;
        }
        int resultCode = result.optInt("resultCode");
        Intent intent = new Intent(context, HomeSecurityVerifyActivity.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("username", loginView.getPhoneNumber());
        if (resultCode == 103516) {
            intent.putExtra("password", loginView.getPasswordInput());
        }
        intent.putExtra("resultString", result.toString());
        ((Activity) context).startActivityForResult(intent, 53);
    }

    private void openProtocol(String type) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, HomeUserProtocolActivity.class).putExtra("type", type));
        }
    }
}
