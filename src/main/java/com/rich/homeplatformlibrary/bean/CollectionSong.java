package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class CollectionSong {
    /**
     * A list, so a song on two albums holds two Album entries; both null and an empty list are
     * allowed, and nothing here tells them apart.
     */
    private List<Album> album;
    private String contentDesc;
    private String contentId;
    private String contentName;
    private ContentCopyright copyright;
    /**
     * A single LyricBrief rather than a list, unlike lyricAuthor below it.
     */
    private LyricBrief lyric;
    private List<LyricAuthor> lyricAuthor;
    private List<ContentPicture> picture;
    private List<Singer> singer;
    private List<SongAuthor> songAuthor;

    public List<Album> getAlbum() {
        return album;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public ContentCopyright getCopyright() {
        return copyright;
    }

    public LyricBrief getLyric() {
        return lyric;
    }

    public List<LyricAuthor> getLyricAuthor() {
        return lyricAuthor;
    }

    public List<ContentPicture> getPicture() {
        return picture;
    }

    public List<Singer> getSinger() {
        return singer;
    }

    public List<SongAuthor> getSongAuthor() {
        return songAuthor;
    }

    public void setAlbum(List<Album> album) {
        this.album = album;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCopyright(ContentCopyright copyright) {
        this.copyright = copyright;
    }

    public void setLyric(LyricBrief lyric) {
        this.lyric = lyric;
    }

    public void setLyricAuthor(List<LyricAuthor> lyricAuthor) {
        this.lyricAuthor = lyricAuthor;
    }

    public void setPicture(List<ContentPicture> picture) {
        this.picture = picture;
    }

    public void setSinger(List<Singer> singer) {
        this.singer = singer;
    }

    public void setSongAuthor(List<SongAuthor> songAuthor) {
        this.songAuthor = songAuthor;
    }
}
