/*
 * Runnable that hides the dialog hosting the given QrLoginView through session.host.hideDialog;
 * the QrMessageHandler passed in is only stored.
 */
package app.login;

final class ViewRefreshTask implements Runnable
{

    private QrLoginView.QrMessageHandler sessionInfo;
    private QrLoginView session;

    ViewRefreshTask(QrLoginView.QrMessageHandler sessionInfo, QrLoginView session)
    {
        this.sessionInfo = sessionInfo;
        this.session = session;
    }

    @Override
    public final void run()
    {
        session.host.hideDialog();
    }
}
