/*
 * Pairs one SongList with a list of Content songs; the songCount inside the SongList is not
 * checked against the size of song.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class SongQueryData  {
    private ArrayList<Content> song;
    private SongList songlist;
 
    public ArrayList<Content> getSong() {
        return song;
    }
 
    public SongList getSonglist() {
        return songlist;
    }
 
    public void setSong(ArrayList<Content> song) {
        this.song = song;
    }
 
    public void setSonglist(SongList songlist) {
        this.songlist = songlist;
    }
 
}
