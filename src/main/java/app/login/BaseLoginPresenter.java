package app.login;

/**
 * Presenter base of the login screens: the screen attaches itself when it starts.
 */
public abstract class BaseLoginPresenter<V extends LoginView> implements Presenter<V> {
    protected V attachedView;

    @Override
    public void attachView(V loginView) {
        this.attachedView = loginView;
    }

    /** The screen calls this as it closes: the presenter lets go of it. */
    @Override
    public void start() {
        this.attachedView = null;
    }
}
