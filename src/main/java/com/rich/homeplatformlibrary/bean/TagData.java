/*
 * Holds a list of Content items and a list of SongList items side by side; this class does not
 * relate the two, both start null, and both are stored by reference, not copied.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class TagData {
    private ArrayList<Content> contentList;
    private ArrayList<SongList> songlistList;
 
    public ArrayList<Content> getContentList() {
        return contentList;
    }
 
    public ArrayList<SongList> getSonglistList() {
        return songlistList;
    }
 
    public void setContentList(ArrayList<Content> contentList) {
        this.contentList = contentList;
    }
 
    public void setSonglistList(ArrayList<SongList> songlistList) {
        this.songlistList = songlistList;
    }
 
}
