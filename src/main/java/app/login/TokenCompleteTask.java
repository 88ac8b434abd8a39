/*
 * Runnable that reports the QR view's sessionId to a TokenListener. A null or empty sessionId
 * gives resultCode "102299" with an empty sessionid; otherwise it gives "102000" with the id. Both
 * codes are put as strings, unlike the int codes from SsoConfig. With a null listener, the object
 * is built and then dropped.
 */
package app.login;

import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenCompleteTask implements Runnable
{
    private TokenListener listener;

    private QrLoginView tokenResponse;

    TokenCompleteTask(QrLoginView qrLoginView, TokenListener listener)
    {
        this.tokenResponse = qrLoginView;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        JSONObject jSONObj = new JSONObject();
        try
        {
            if (TextUtils.isEmpty(tokenResponse.sessionId))
            {
                jSONObj.put("resultCode", "102299");
                jSONObj.put("resultString", "");
                jSONObj.put("sessionid", "");
            }
            else
            {
                jSONObj.put("resultCode", "102000");
                jSONObj.put("resultString", "");
                jSONObj.put("sessionid", tokenResponse.sessionId);
            }
            if(listener !=null){
                listener.onGetTokenComplete(jSONObj);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
