/*
 * Runnable started on a new thread by LoginManager.notifyApp. It reports the presenter's current
 * sessionId to a TokenListener as JSON: resultCode 102299 with an empty id when none is set, and
 * 102000 otherwise.
 */
package app.login;

import android.text.TextUtils;

import com.cmcc.migusso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能:session Token获取线程
 */
final class SessionTokenTask implements Runnable {

    private LoginManager presenter;
    private TokenListener listener;

    SessionTokenTask(LoginManager presenter, TokenListener listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void run() {
        JSONObject json = new JSONObject();
        try {
            if (TextUtils.isEmpty(this.presenter.sessionId)) {
                json.put("resultCode", "102299");
                json.put("resultString", "");
                json.put("sessionid","");
            } else {
                json.put("resultCode", "102000");
                json.put("resultString", "");
                json.put("sessionid",presenter.sessionId);
            }
            // The callback runs on this worker thread. With a null listener, the JSON is built and
            // then dropped.
            if (this.listener != null) {
                listener.onGetTokenComplete(json);
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
