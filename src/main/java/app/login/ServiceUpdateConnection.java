/*
 * Short-lived binding to the SSO service that reports the current time, formatted by the session's
 * dateFormat, through updateAppRespDate and then unbinds. It shares ssoService and serviceBound
 * with the session. serviceBound is set to true right before unbindSelfService, on both the
 * success path and the RemoteException path. A lost connection reports error result 102001 and
 * clears serviceBound.
 */
package app.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.migusso.service.ISsoService;
import com.cmcc.util.LogUtil;

import java.util.Date;

final class ServiceUpdateConnection implements ServiceConnection {
    
    private SsoClient session;

    ServiceUpdateConnection(SsoClient session)
    {
        this.session = session;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        session.ssoService = ISsoService.Stub.asInterface(service);

        // A null interface returns early; serviceBound is left unchanged and unbindSelfService is
        // not called.
        if (null == session.ssoService)
        {
            LogUtil.info("com.cmcc.migusso.service.SsoService get token, mIService = null.");
            return;
        }

        try
        {
            session.ssoService.updateAppRespDate(session.dateFormat.format(new Date(System
                    .currentTimeMillis())));
            session.serviceBound = true;
            // On RemoteException nothing is reported to the caller; the service is still unbound.
            session.unbindSelfService();
        }
        catch (RemoteException re)
        {
            LogUtil.error(re.getLocalizedMessage(), re);
            session.serviceBound = true;
            session.unbindSelfService();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        session.finishWithCallback(SsoConfig.buildErrorResult(102001));
        session.serviceBound = false;
    }
}
