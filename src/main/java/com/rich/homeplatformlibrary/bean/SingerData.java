/*
 * Pairs one SingerInfo with a list of Content songs; both start null and are set independently, so
 * songs may be present without a singer.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

// 作者相关
public class SingerData  {
    private SingerInfo singer;
    private List<Content> songs;

    public SingerInfo getSinger() {
        return singer;
    }

    public List<Content> getSongs() {
        return songs;
    }

    public void setSinger(SingerInfo singer) {
        this.singer = singer;
    }

    public void setSongs(List<Content> songs) {
        this.songs = songs;
    }
}
