/*
 * Adds onStopAndClear to the IPlayEventListener5 callbacks a listener implements.
 */
package com.rich.player.sdk;

public interface IPlayEventListener6 extends IPlayEventListener5 {
    void onStopAndClear();
}
