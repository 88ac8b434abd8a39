/*
 * Contract a login screen implements: it supplies an app id and key, and it shows hints, messages
 * and a loading indicator.
 */
package app.login;

public interface LoginView {
    String getAppId();

    String getAppKey();

    void showHint(String s);

    void setLoadingCancelable(boolean cancelable);

    void showMessage(String message);

    void showMessageWithCode(String message, int code);

    void showMessageWithTitle(String title, String message);

    void dismissLoading();
}
