/*
 * Receives the QR image result for LoginManager and copies the session id and image path from the
 * JSON into the manager. It posts 514 to the manager's handler if either value is empty, or 512 if
 * both are set.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.util.LogUtil;

import org.json.JSONObject;

final class HomeQrTokenListener
  implements TokenListener
{
  private LoginManager loginManager;
  
  HomeQrTokenListener(LoginManager paramLoginManager)
  {
    this.loginManager = paramLoginManager;
  }
  
  public final void onGetTokenComplete(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      // A null result sends no message and leaves the manager's fields unchanged.
      return;
    }
    LogUtil.info("home getImg onGetTokenComplete");
    this.loginManager.sessionId = paramJSONObject.optString("sessionid");
    this.loginManager.qrImagePath = paramJSONObject.optString("path");
    if ((TextUtils.isEmpty(this.loginManager.qrImagePath)) || (TextUtils.isEmpty(this.loginManager.sessionId)))
    {
      Message localMessage = Message.obtain();
      localMessage.what = 514;
      this.loginManager.tokenHandler.sendMessage(localMessage);
      return;
    }
    Message localMessage = Message.obtain();
    localMessage.what = 512;
    this.loginManager.tokenHandler.sendMessage(localMessage);
    // This runs only after a 512. The session-id listener is forwarded to notifyApp only when the
    // auth API exists and has one.
    if ((this.loginManager.authApi != null) && (this.loginManager.authApi.getSessionidListener() != null))
    {
      LogUtil.info("home getSessionidListener not null");
      this.loginManager.notifyApp(this.loginManager.authApi.getSessionidListener());
      return;
    }
    LogUtil.info("home getSessionidListener  null");
  }
}
