/*
 * Binds to the SSO service for the host-side session. Once connected, it stores the interface in
 * session.hostSsoService and forwards the stored Bundle with session.ipcCallback; the reply later
 * arrives through IpcResultCallback. A RemoteException or a lost connection is reported to the
 * host as error result 102001.
 */
package app.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.migusso.service.ISsoService;
import com.cmcc.util.LogUtil;

final class CallbackServiceConnection implements ServiceConnection {

    private SsoClient session;
    private Bundle bundle;
    CallbackServiceConnection(SsoClient session, Bundle bundle)
    {
        this.session = session;
        this.bundle = bundle;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        session.hostSsoService = ISsoService.Stub.asInterface(service);

        // asInterface gives null for a null binder; then nothing is sent and no result is
        // reported.
        if (null == session.hostSsoService)
        {
            LogUtil.error("com.cmcc.migusso.service.SsoService get token, mIService = null.");
            return;
        }

        try
        {
            session.hostSsoService.callback(bundle, session.ipcCallback);
            // Set only after the remote call returns, so sessionValid is not set when callback
            // throws.
            session.sessionValid = true;
        }
        catch (RemoteException re)
        {
            session.finishHostWithCallback(SsoConfig.buildErrorResult(102001));
            LogUtil.error(re.getLocalizedMessage(), re);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        session.finishHostWithCallback(SsoConfig.buildErrorResult(102001));
        session.sessionValid = false;
    }
}
