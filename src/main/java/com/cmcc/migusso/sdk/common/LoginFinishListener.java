package com.cmcc.migusso.sdk.common;

/**
 * Told when a login screen or dialog of the SDK closes.
 */
public interface LoginFinishListener {
    void onLoginFinish();
}
