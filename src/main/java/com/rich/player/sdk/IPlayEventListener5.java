/*
 * Adds onPreChange to the IPlayEventListener4 callbacks a listener implements.
 */
package com.rich.player.sdk;

public interface IPlayEventListener5 extends IPlayEventListener4 {
    void onPreChange();
}
