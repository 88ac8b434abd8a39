package com.rich.player.sdk;

/**
 * Headset and media-button presses, as codes: 1 play/pause, 2 previous, 3 next.
 */
public interface MediaButtonEventListener {
    void onEvent(int code);
}
