/*
 * Binds to the SSO service for a token request. When connected, it stores the interface in
 * session.ssoService and passes the stored Bundle with session.ipcCallback, so the answer arrives
 * later through IpcResultCallback. serviceBound is set to true on both the normal path and the
 * RemoteException path, and the RemoteException path then reports error 102001. A lost connection
 * reports 102002 and clears serviceBound.
 */
package app.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.migusso.service.ISsoService;
import com.cmcc.util.LogUtil;

final class TokenServiceConnection implements ServiceConnection {
    private SsoClient session;
    private Bundle bundle;
    TokenServiceConnection(SsoClient session, Bundle bundle)
    {
        this.session = session;
        this.bundle = bundle;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        session.ssoService = ISsoService.Stub.asInterface(service);

        // With a null interface, nothing is sent, no result is reported and serviceBound keeps its
        // old value.
        if (null == session.ssoService)
        {
            LogUtil.error("com.cmcc.migusso.service.SsoService get token, mIService = null.");
            return;
        }

        try
        {
            session.ssoService.callback(bundle, session.ipcCallback);
            // Also set on error, so finishWithCallback unbinds.
            session.serviceBound = true;
        }
        catch (RemoteException re)
        {
            session.serviceBound = true;
            session.finishWithCallback(SsoConfig.buildErrorResult(102001));
            LogUtil.error(re.getLocalizedMessage(),re);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        session.finishWithCallback(SsoConfig.buildErrorResult(102002));
        session.serviceBound = false;
    }
}
