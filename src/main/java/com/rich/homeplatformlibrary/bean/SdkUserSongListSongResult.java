package com.rich.homeplatformlibrary.bean;

public class SdkUserSongListSongResult extends Result {
    /**
     * Null until setData is called, and getData returns exactly the stored reference.
     */
    private SdkUserSongListSongResult data;

    public SdkUserSongListSongResult getData() {
        return data;
    }

    public void setData(SdkUserSongListSongResult data) {
        this.data = data;
    }
}
