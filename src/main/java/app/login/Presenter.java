/*
 * Generic presenter contract whose view type must extend LoginView.
 */
package app.login;

public interface Presenter<V extends LoginView>{
    void start();
    void attachView(V loginView);
}
