/*
 * Describes a single content entry: its id, name, integer type, picture list, collect and expiry
 * flags, a song business type, and a ContentExtend holding type-specific detail. The four int
 * fields read 0 and the four reference fields read null until their setters run.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class Content {
    /**
     * Only the ContentExtend holder is kept here. Nothing in this class ties contentType to which
     * of its audio, book or song parts is filled; whoever sets it decides that.
     */
    private ContentExtend content;
    private String contentId;
    private String contentName;
    private int contentType;
    private int expired;
    private int collectFlag;
    private List<String> pic;
    private int songBizType;

    public Content() {
    }

    public int getCollectFlag() {
        return this.collectFlag;
    }

    public ContentExtend getContent() {
        return this.content;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentName() {
        return this.contentName;
    }

    public int getContentType() {
        return this.contentType;
    }

    public int getExpired() {
        return this.expired;
    }

    public List<String> getPic() {
        return this.pic;
    }

    public int getSongBizType() {
        return this.songBizType;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setContent(ContentExtend content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setSongBizType(int songBizType) {
        this.songBizType = songBizType;
    }
}
