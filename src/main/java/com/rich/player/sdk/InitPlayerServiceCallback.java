package com.rich.player.sdk;

/**
 * Service status from PlayMusicClient: code is one of its INIT_SERVICE_* values, msg a short text
 * ("success" once the service is bound).
 */
public interface InitPlayerServiceCallback {
    void callback(String code, String msg);
}
