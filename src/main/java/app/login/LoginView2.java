package app.login;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * The login screens LoginManager drives (SMS with QR code, and password). The default methods are
 * the names LoginManager and the screens call, joined to the screens' own methods.
 */
public interface LoginView2 extends LoginView {
    String getPhoneNumber();

    String getPasswordInput();

    String getSmsCode();

    boolean isProtocolChecked();

    void showCountdown(int seconds);

    void showQrCode(Bitmap qrcode);

    void onLoginSuccess();

    boolean isActivityFinishing();

    void dismissMessage();

    void resetSmsButton();

    void disableSmsButton();

    void enableSmsButton();

    void focusSmsCode();

    void fillPhoneNumber(String phoneNumber);

    /** Opens the security check that a login result (103515, 103516) asks for. */
    void onNavigateResult(JSONObject result);

    default void finishLogin() {
        onLoginSuccess();
    }

    default boolean isActivityFinished() {
        return isActivityFinishing();
    }

    default void onReleaseStart() {
        dismissMessage();
    }

    default String getUserName() {
        return getPhoneNumber();
    }

    default void showSecurityVerify(JSONObject result) {
        onNavigateResult(result);
    }

    /** The loading dialog with this text. */
    default void showLoading(String message) {
        showMessage(message);
    }

    /** A toast; type is SimpleToast.TYPE_CORRECT or TYPE_WRONG. */
    default void showMessage(String message, int type) {
        showMessageWithCode(message, type);
    }
}
