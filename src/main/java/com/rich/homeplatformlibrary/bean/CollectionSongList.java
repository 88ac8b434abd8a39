/*
 * Holds one playlist record: its id, name, type, image fields, summary, creation and update times,
 * a count, and the list of AppContentItem entries it contains. Every field is null after the
 * no-argument constructor and is filled only through the setters. No method derives one field from
 * another.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class CollectionSongList {
    /**
     * The count is kept as text and is set separately from contentList, so nothing here keeps it
     * equal to contentList.size(). A caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    private String contentCount;
    private List<AppContentItem> contentList;
    private String createTime;
    private String image;
    private String imageChangeType;
    private String playListId;
    private String playListName;
    private String playListType;
    private String summary;
    private String updateTime;

    public CollectionSongList() {
    }

    public String getContentCount() {
        return this.contentCount;
    }

    public List<AppContentItem> getContentList() {
        return this.contentList;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getImage() {
        return this.image;
    }

    public String getImageChangeType() {
        return this.imageChangeType;
    }

    public String getPlayListId() {
        return this.playListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public String getPlayListType() {
        return this.playListType;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    /**
     * Stores the caller's own list reference, not a copy, so later changes to that list show
     * through getContentList, and changes made through getContentList show in the caller's list.
     */
    public void setContentList(List<AppContentItem> contentList) {
        this.contentList = contentList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageChangeType(String imageChangeType) {
        this.imageChangeType = imageChangeType;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public void setPlayListType(String playListType) {
        this.playListType = playListType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
