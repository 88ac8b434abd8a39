/*
 * Holds everything recorded about one playable item. That covers identity and position (contentId,
 * contentIndex, parentContentId), descriptive lists such as album, singer, authors and tags, lyric
 * and picture addresses, four play URLs, and whether a local copy exists at localPath. Each field
 * is written only by its setter and read back unchanged. No method picks a URL, checks authResult
 * or relates isLocal to localPath. List fields hold the caller's own list instances and start as
 * null.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class ContentSection {
    /**
     * album and singer use ExtendInfo, each carrying a name plus a list of picture strings.
     * author, lyricAuthor, songAuthor and tag are plain string lists.
     */
    private List<ExtendInfo> album;
    private int authResult;
    private List<String> author;
    private int collectFlag;
    private String contentId;
    /**
     * An int, so an index that was never set reads as 0, the same as a real position 0.
     */
    private int contentIndex;
    private String contentName;
    /**
     * Package ids are boxed Integers, so the list may hold null elements, and unboxing one of
     * those to int throws.
     */
    private List<Integer> contentPackageId;
    private int contentType;
    /**
     * Duration is text. Its unit and format are not defined here, and any numeric use needs
     * parsing.
     */
    private String duration;
    /**
     * The explicit false matches the default a boolean field gets anyway. Setting localPath does
     * not change this flag, so the two must be set together.
     */
    private boolean isLocal = false;
    private String localPath;
    private String lrcUrl;
    private List<String> lyricAuthor;
    private String parentContentId;
    private String pic;
    /**
     * Four separate play addresses are kept. Nothing in this class chooses among them or falls
     * back to another when one is null.
     */
    private String playBqUrl;
    private String playHqUrl;
    private String playSqUrl;
    private String playUrl;
    private List<ExtendInfo> singer;
    private List<String> songAuthor;
    private int songBizType;
    private List<String> tag;

    public ContentSection() {
    }

    public List<ExtendInfo> getAlbum() {
        return this.album;
    }

    public int getAuthResult() {
        return this.authResult;
    }

    public List<String> getAuthor() {
        return this.author;
    }

    public int getCollectFlag() {
        return this.collectFlag;
    }

    public String getContentId() {
        return this.contentId;
    }

    public int getContentIndex() {
        return this.contentIndex;
    }

    public String getContentName() {
        return this.contentName;
    }

    public List<Integer> getContentPackageId() {
        return this.contentPackageId;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getLrcUrl() {
        return this.lrcUrl;
    }

    public List<String> getLyricAuthor() {
        return this.lyricAuthor;
    }

    public String getParentContentId() {
        return this.parentContentId;
    }

    public String getPic() {
        return this.pic;
    }

    public String getPlayBqUrl() {
        return this.playBqUrl;
    }

    public String getPlayHqUrl() {
        return this.playHqUrl;
    }

    public String getPlaySqUrl() {
        return this.playSqUrl;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public List<ExtendInfo> getSinger() {
        return this.singer;
    }

    public List<String> getSongAuthor() {
        return this.songAuthor;
    }

    public int getSongBizType() {
        return this.songBizType;
    }

    public List<String> getTag() {
        return this.tag;
    }

    /**
     * With the accessor pair isLocal and setLocal, JavaBeans naming treats this as a property
     * called local, while the field itself is named isLocal. Tools that match fields by name may
     * therefore see the two differently.
     */
    public boolean isLocal() {
        return this.isLocal;
    }

    public void setAlbum(List<ExtendInfo> album) {
        this.album = album;
    }

    public void setAuthResult(int authResult) {
        this.authResult = authResult;
    }

    public void setAuthor(List<String> author) {
        this.author = author;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentIndex(int contentIndex) {
        this.contentIndex = contentIndex;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentPackageId(List<Integer> contentPackageId) {
        this.contentPackageId = contentPackageId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public void setLyricAuthor(List<String> lyricAuthor) {
        this.lyricAuthor = lyricAuthor;
    }

    public void setParentContentId(String parentContentId) {
        this.parentContentId = parentContentId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayBqUrl(String playBqUrl) {
        this.playBqUrl = playBqUrl;
    }

    public void setPlayHqUrl(String playHqUrl) {
        this.playHqUrl = playHqUrl;
    }

    public void setPlaySqUrl(String playSqUrl) {
        this.playSqUrl = playSqUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSinger(List<ExtendInfo> singer) {
        this.singer = singer;
    }

    public void setSongAuthor(List<String> songAuthor) {
        this.songAuthor = songAuthor;
    }

    public void setSongBizType(int songBizType) {
        this.songBizType = songBizType;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
