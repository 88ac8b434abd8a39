package com.rich.player.sdk;

/**
 * Player events, delivered by MessageHandler on the thread of its Looper. The code strings are the
 * handler's message numbers ("0", "4", "5" for the first player; "100", "104", "105" for the
 * second).
 */
public interface IPlayEventListener {
    void onPlaying();

    void onPlayPause();

    void onPlayChange();

    void onPlayError(String code, String msg);

    void onOtherMessage(String code, String msg);

    void onBufferChange(String percent);

    void onStopPlay();

    void onResumePlay();

    void onPlayListEnd();
}
