/*
 * Groups one album's AlbumInfo with the list of Content entries for its songs, both held by
 * reference as set.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class AlbumData {
    private AlbumInfo album;
    private List<Content> songs;
    public AlbumInfo getAlbum() {
        return album;
    }
    public void setAlbum(AlbumInfo album) {
        this.album = album;
    }
    public List<Content> getSongs() {
        return songs;
    }
    public void setSongs(List<Content> songs) {
        this.songs = songs;
    }
}
