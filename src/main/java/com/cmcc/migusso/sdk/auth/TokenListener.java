package com.cmcc.migusso.sdk.auth;

import org.json.JSONObject;

/**
 * Receives the result of a MiguAuthApi call: resultCode 102000 on success with the call's fields,
 * or the error code and resultString. It may be called on any thread.
 */
public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
