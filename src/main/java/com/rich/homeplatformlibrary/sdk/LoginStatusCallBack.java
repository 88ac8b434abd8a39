package com.rich.homeplatformlibrary.sdk;

/**
 * Told when the server no longer accepts this device's login; type "2" means it was logged out.
 */
public interface LoginStatusCallBack {
    void onCallBack(String type);
}
