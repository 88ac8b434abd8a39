/*
 * Describes one module of audio search results with an int moduleType, an int resultNum and five
 * typed lists for albums, books, singers, songs and song lists. Books and songs share the Content
 * type, so only the list an entry sits in tells them apart.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class AudioSearchModuleContent {
    private List<AlbumInfo> albumList;
    private List<Content> bookList;
    /**
     * A primitive int defaulting to 0; nothing here ties its value to which list is filled.
     */
    private int moduleType;
    /**
     * Set on its own and never derived from any list size, so a value of 50 alongside a songList
     * of 10 is accepted as is.
     */
    private int resultNum;
    private List<SingerInfo> singerList;
    private List<Content> songList;
    private List<SongList> songlistList;

    public List<AlbumInfo> getAlbumList() {
        return albumList;
    }

    public List<Content> getBookList() {
        return bookList;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getResultNum() {
        return resultNum;
    }

    public List<SingerInfo> getSingerList() {
        return singerList;
    }

    public List<Content> getSongList() {
        return songList;
    }

    public List<SongList> getSonglistList() {
        return songlistList;
    }

    public void setAlbumList(List<AlbumInfo> albumList) {
        this.albumList = albumList;
    }

    public void setBookList(List<Content> bookList) {
        this.bookList = bookList;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    public void setSingerList(List<SingerInfo> singerList) {
        this.singerList = singerList;
    }

    public void setSongList(List<Content> songList) {
        this.songList = songList;
    }

    public void setSonglistList(List<SongList> songlistList) {
        this.songlistList = songlistList;
    }
}
