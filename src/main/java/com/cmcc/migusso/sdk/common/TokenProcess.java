package com.cmcc.migusso.sdk.common;

import org.json.JSONObject;

/**
 * Set by the host app through MiguAuthApi.setTokenProcess: the login screens hand it the token they
 * got and finish when parseToken answers {"result": true}.
 */
public interface TokenProcess {
    /** Runs off the main thread. Returns {"result": boolean, "errorString": ...}, or null to stop. */
    JSONObject parseToken(String token);

    /** Gets what parseToken returned, on success and on failure. */
    void afterLogin(JSONObject result);

    /** true when the user cancelled the login in progress, false when a new one starts. */
    void loginCancel(boolean cancelled);
}
