/*
 * Groups two lists of ExtendInfo, one under album and one under singer; both start null and are
 * stored as given, without copying.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SongExtend {
    private List<ExtendInfo> album;
    private List<ExtendInfo> singer;
 
    public List<ExtendInfo> getAlbum() {
        return album;
    }
 
    public List<ExtendInfo> getSinger() {
        return singer;
    }
 
    public void setAlbum(List<ExtendInfo> album) {
        this.album = album;
    }
 
    public void setSinger(List<ExtendInfo> singer) {
        this.singer = singer;
    }
 
}
