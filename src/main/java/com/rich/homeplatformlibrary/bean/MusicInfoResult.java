/*
 * A Result subtype whose data holds one MusicInfo, null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

public class MusicInfoResult extends Result {
    private MusicInfo data;

    public MusicInfoResult() {
    }

    public MusicInfo getData() {
        return this.data;
    }

    public void setData(MusicInfo data) {
        this.data = data;
    }
}
