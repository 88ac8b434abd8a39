/*
 * Adapts the HTTP callback of a QR image request into a JSONObject and hands it to the
 * TokenListener held by the owning QrImageTask. A 103000 response is reshaped by pathResult, which
 * reports resultCode 102000 with sessionid and path. Any other code is passed through with its
 * resultString.
 */
package app.login;

import android.os.Bundle;

import com.cmcc.migusso.auth.http.AbstractBaseSSO;

import org.json.JSONObject;

final class QrImageCallback implements AbstractBaseSSO.Callback
{
    private QrImageTask task;

    QrImageCallback(QrImageTask task)
    {
        this.task = task;
    }

    public void callback(Bundle data)
    {
        JSONObject resultJson = null;
        int resultCode = data.getInt("resultCode");

        if (103000 == resultCode)
        {
            resultJson = SsoConfig.pathResult(data);
        }
        else
        {
            resultJson = SsoConfig.buildResult(resultCode,
                    data.getString("resultString"));
        }

        task.listener.onGetTokenComplete(resultJson);
    }
}
