/*
 * Carries one SdkUserSongListSong as the data payload of a Result; it is null until assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class SdkUserSongListSongResult extends Result {
    private SdkUserSongListSong data;

    public SdkUserSongListSong getData() {
        return data;
    }

    public void setData(SdkUserSongListSong data) {
        this.data = data;
    }
}
