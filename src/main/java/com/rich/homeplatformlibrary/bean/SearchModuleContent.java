/*
 * Describes one module of a search result: a moduleType code, a resultNum count and two
 * independent lists, one of Content and one of SongList. The class ties none of these together.
 * resultNum need not match either list's size, and either list may be null while the other is
 * filled.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SearchModuleContent  {
    private List<Content> contentList;
    /**
     * Unset int fields read as 0, so an unset module type and an explicit 0 look the same.
     */
    private int moduleType;
    private int resultNum;
    private List<SongList> songlistList;
 
    public List<Content> getContentList() {
        return contentList;
    }
 
    public int getModuleType() {
        return moduleType;
    }
 
    public int getResultNum() {
        return resultNum;
    }
 
    public List<SongList> getSonglistList() {
        return songlistList;
    }
 
    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }
 
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
 
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }
 
    public void setSonglistList(List<SongList> songlistList) {
        this.songlistList = songlistList;
    }
 
}
