/*
 * Runnable that makes the QR login view request a new code and then posts a message carrying the
 * view's timeoutWhat to its handler, in that order.
 */
package app.login;

import android.os.Message;

final class HandlerMessageTask implements Runnable
{
    private QrLoginView session;

    HandlerMessageTask(QrLoginView session)
    {
        this.session = session;
    }

    @Override
    public final void run()
    {
        session.requestQrCode();
        Message msg = Message.obtain();
        msg.what = session.timeoutWhat;
        session.handler.sendMessage(msg);
    }
}
