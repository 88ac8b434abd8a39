/*
 * Describes one track: ids, names, singer and lyric author, picture, lyric and two listen URLs,
 * length, source, and two flags. Every value except albumNames is a String, including the
 * flag-like and numeric ones. The class applies no parsing, defaults or validation.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class MusicInfo {
    /**
     * Declared as a wildcard list, so elements come back as Object and callers must cast or check
     * each element's type before use. setAlbumNames accepts a list of any element type.
     */
    private List<?> albumNames;
    /**
     * A second, separate listen address. Nothing here falls back from one URL to the other when
     * either is null.
     */
    private String hqListenUrl;
    /**
     * isCollection and isCpAuth are text, not booleans, so a caller must compare them against the
     * values the source sends. Both are null until set.
     */
    private String isCollection;
    private String isCpAuth;
    /**
     * Length is text too, so numeric use needs parsing and a null check.
     */
    private String length;
    private String listenUrl;
    private String lrcUrl;
    private String lyricAuthorName;
    private String musicId;
    private String musicName;
    private String musicSource;
    private String picUrl;
    private String singerId;
    private String singerName;

    public MusicInfo() {
    }

    public List<?> getAlbumNames() {
        return this.albumNames;
    }

    public String getHqListenUrl() {
        return this.hqListenUrl;
    }

    public String getIsCollection() {
        return this.isCollection;
    }

    public String getIsCpAuth() {
        return this.isCpAuth;
    }

    public String getLength() {
        return this.length;
    }

    public String getListenUrl() {
        return this.listenUrl;
    }

    public String getLrcUrl() {
        return this.lrcUrl;
    }

    public String getLyricAuthorName() {
        return this.lyricAuthorName;
    }

    public String getMusicId() {
        return this.musicId;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public String getMusicSource() {
        return this.musicSource;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getSingerId() {
        return this.singerId;
    }

    public String getSingerName() {
        return this.singerName;
    }

    public void setAlbumNames(List<?> albumNames) {
        this.albumNames = albumNames;
    }

    public void setHqListenUrl(String hqListenUrl) {
        this.hqListenUrl = hqListenUrl;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsCpAuth(String isCpAuth) {
        this.isCpAuth = isCpAuth;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicSource(String musicSource) {
        this.musicSource = musicSource;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }
}
