/*
 * Receives the QR image result for QrLoginView and stores the session id and image path on the
 * view. It posts 514 to the view's handler if either value is empty, or 512 if both are set. When
 * both are set and the view's auth API has a session-id listener, it starts a new thread that runs
 * TokenCompleteTask with the view and that listener. A null JSON is ignored.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.util.LogUtil;

import org.json.JSONObject;

final class QrImgTokenListener
  implements TokenListener
{
  private QrLoginView view;
  
  QrImgTokenListener(QrLoginView paramQrLoginView)
  {
    this.view = paramQrLoginView;
  }
  
  public final void onGetTokenComplete(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    LogUtil.info("home getImg onGetTokenComplete");
    this.view.sessionId = paramJSONObject.optString("sessionid");
    this.view.qrPath = paramJSONObject.optString("path");
    // The values are stored before the check, so a failed result still overwrites the previous
    // session id and path.
    if ((TextUtils.isEmpty(this.view.qrPath)) || (TextUtils.isEmpty(this.view.sessionId)))
    {
      Message localMessage = Message.obtain();
      localMessage.what = 514;
      this.view.handler.sendMessage(localMessage);
      return;
    }
    Message localMessage = Message.obtain();
    localMessage.what = 512;
    this.view.handler.sendMessage(localMessage);
    if ((this.view.authApi != null) && (this.view.authApi.getSessionidListener() != null))
    {
      LogUtil.info("home getSessionidListener not null");
      QrLoginView localQrLoginView = this.view;
      TokenListener localTokenListener = localQrLoginView.authApi.getSessionidListener();
      LogUtil.info("notifyApp session");
      // The task runs on its own thread, so it is not on the thread that delivered this callback.
      new Thread(new TokenCompleteTask(localQrLoginView, localTokenListener)).start();
      return;
    }
    LogUtil.info("home getSessionidListener  null");
  }
}
