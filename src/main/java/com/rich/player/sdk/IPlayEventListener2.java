package com.rich.player.sdk;

/**
 * Adds onPlayModeCustom: in play mode 4 the player hands previous (1) and next (0) to the caller.
 */
public interface IPlayEventListener2 extends IPlayEventListener {
    void onPlayModeCustom(int code);
}
