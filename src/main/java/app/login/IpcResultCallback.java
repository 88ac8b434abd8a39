/*
 * Receives results from the SSO service over IPC and turns each Bundle into a JSONObject for the
 * SsoClient session. The result code chooses the shape: 102000 switches further on the command id,
 * several other codes use their own SsoConfig builders, and any other code becomes the code plus
 * its resultString. Every path ends in finishWithCallback with the built object.
 */
package app.login;

import android.os.Bundle;

import com.cmcc.migusso.service.IPCCallback;
import com.cmcc.util.LogUtil;

import org.json.JSONObject;

final class IpcResultCallback extends IPCCallback.Stub
{
    private SsoClient session;

    IpcResultCallback(SsoClient session)
    {
        this.session = session;
    }

    public void callback(Bundle bundle1)
    {
        JSONObject resultJSON = null;
        // Bundle.getInt returns 0 for a missing key, so a bundle without resultCode falls through
        // to the generic else branch with code 0.
        int resultCode = bundle1.getInt("resultCode");

        if (102000 == resultCode)
        {
            // Only a 102000 result marks the session valid, and this happens before the command id
            // is read.
            session.markSessionValid();
            int commandId = bundle1.getInt("commandid");
            LogUtil.error("IPCCallback commandid = " + String.valueOf(commandId));
            switch (commandId)
            {
            case 49:
                resultJSON = SsoConfig.pathResult(bundle1);
                break;
            case 16:
            case 3:
            case 4:
            case 5:
            case 6:
            case 22:
            case 48:
            case 50:
            case 66:
                // authnResult writes 102000 as resultCode whatever the bundle holds.
                resultJSON = SsoConfig.authnResult(bundle1);
                // 只记录键名，避免将 token 和密码写入日志
                LogUtil.info("jsonobj " + resultJSON.names());
                // The passid is stored in SsoClient.passId and becomes null when the
                // bundle lacks it.
                SsoClient.passId = bundle1.getString("passid");
                break;
            case 17:
                resultJSON = SsoConfig.profileResult(bundle1);
                break;
            case 7:
            case 8:
                resultJSON = SsoConfig.userListResult(bundle1);
                break;
            case 23:
                resultJSON = SsoConfig.deviceResult(bundle1);
                break;
            case 21:
                resultJSON = SsoConfig.avatarResult(bundle1);
                break;
            case 24:
                resultJSON = SsoConfig.simpleResult(bundle1);
                break;
            default:
                // An unlisted or missing command id (getInt gives 0) yields just
                // {"resultCode":102000}, because buildResult skips a null string.
                resultJSON = SsoConfig.buildResult(resultCode, null);
            }
        }
        else if (103602 == resultCode)
        {
            resultJSON = SsoConfig.bindAccountResult(bundle1);
        }
        else if (103507 == resultCode)
        {
            resultJSON = SsoConfig.smsCodeResult(bundle1);
        }
        else if (103607 == resultCode)
        {
            resultJSON = SsoConfig.emailAccountResult(bundle1);
        }
        else if (103510 == resultCode)
        {
            resultJSON = SsoConfig.smsVerifyResult(bundle1);
        }
        else if (103516 == resultCode || 103515 == resultCode)
        {
            // 103516 and 103515 share one builder.
            resultJSON = SsoConfig.sessionUrlResult(bundle1);
        }
        else
        {
            resultJSON = SsoConfig.buildResult(resultCode,
                    bundle1.getString("resultString"));

        }
        LogUtil.info("home callbackToApp:" + resultJSON.names());
        // The logging above lists key names only; the full object, including any token, goes to
        // the session here.
        session.finishWithCallback(resultJSON);
    }

}
