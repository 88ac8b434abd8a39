/*
 * Runnable that requests a QR image over HTTP for the given app id and session key, using clientId
 * and clientSecret from the SsoConfig singleton. The response reaches listener through
 * QrImageCallback. Any exception thrown while building or sending the request instead reports
 * error result 102002 to the same listener.
 */
package app.login;

import com.cmcc.migusso.auth.http.GetQrImageHttp;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.util.LogUtil;

final class QrImageTask implements Runnable
{

    private SsoClient session;

    private String appId;
    private String sessionKey;
    /**
     * Package-visible so QrImageCallback can deliver the result.
     */
    final TokenListener listener;

    QrImageTask(SsoClient ssoClient,String appId,String sessionKey,TokenListener listener)
    {
        this.session = ssoClient;
        this.appId = appId;
        this.sessionKey = sessionKey;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        try
        {
            new GetQrImageHttp(session.appContext, appId, sessionKey, SsoConfig.getInstance().clientId, SsoConfig.getInstance().clientSecret)
                    .doRequest(new QrImageCallback(this));
        }
        catch (Exception e)
        {
            LogUtil.error("requestGetQrImg", e.getLocalizedMessage(), e);
            listener.onGetTokenComplete(SsoConfig.buildErrorResult(102002));
        }
    }
}
