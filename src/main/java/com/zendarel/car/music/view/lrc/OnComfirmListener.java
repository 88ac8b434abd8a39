/*
 * Callback LrcView fires when the user taps the lyrics.
 */
package com.zendarel.car.music.view.lrc;

public interface OnComfirmListener {
    public void onConfirm();
}
