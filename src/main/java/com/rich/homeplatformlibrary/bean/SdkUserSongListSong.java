/*
 * Holds a resCode and resMsg string pair with a list of CollectionSong entries; all three fields
 * start null, and setters store arguments without copying or checks.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SdkUserSongListSong {
    private String resCode;
    private String resMsg;
    private List<CollectionSong> song;
 
    public String getResCode() {
        return resCode;
    }
 
    public String getResMsg() {
        return resMsg;
    }
 
    public List<CollectionSong> getSong() {
        return song;
    }
 
    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
 
    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
 
    /**
     * Stores the caller's list itself, so later changes to that list show through getSong.
     */
    public void setSong(List<CollectionSong> song) {
        this.song = song;
    }
 
}
