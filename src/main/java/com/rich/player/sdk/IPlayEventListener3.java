package com.rich.player.sdk;

/**
 * Adds onPlayListReSet, the result text of moving a song in the queue ("suc" or "error,...").
 */
public interface IPlayEventListener3 extends IPlayEventListener2 {
    void onPlayListReSet(String msg);
}
