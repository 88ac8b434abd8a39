/*
 * Extends Result with a list of MusicInfo; the field is named data, but its accessors are
 * getMusicInfos and setMusicInfos.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class BatMusicInfo extends Result {
    private List<MusicInfo> data;

    public List<MusicInfo> getMusicInfos() {
        return data;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.data = musicInfos;
    }
}
