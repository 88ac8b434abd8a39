/*
 * Runnable that only calls checkSession on the given SsoClient.
 */
package app.login;

final class SessionCheckTask implements Runnable
{
    private SsoClient session;

    SessionCheckTask(SsoClient session)
    {
        this.session = session;
    }

    @Override
    public final void run()
    {
        session.checkSession();
    }
}
