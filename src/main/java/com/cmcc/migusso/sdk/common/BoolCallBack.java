package com.cmcc.migusso.sdk.common;

/**
 * Told whether an account operation (such as resetting the password) succeeded.
 */
public interface BoolCallBack {
    void callback(boolean success);
}
