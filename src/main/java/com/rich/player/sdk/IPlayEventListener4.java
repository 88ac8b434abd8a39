package com.rich.player.sdk;

/**
 * Adds onSeekComplete with the text the sender passed.
 */
public interface IPlayEventListener4 extends IPlayEventListener3 {
    void onSeekComplete(String msg);
}
