/*
 * Groups the content shown under a column into four separate lists: banner items, sub-columns,
 * Content entries and SongList entries. Each list is independent and starts as null, so callers
 * must check for null as well as for an empty list before iterating.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class ColumnContentData {
    private ArrayList<BannerItem> bannerItemList;
    private ArrayList<Column> columnList;
    private ArrayList<Content> contentList;
    private ArrayList<SongList> songlistList;

    public ColumnContentData() {
    }

    public ArrayList<BannerItem> getBannerItemList() {
        return this.bannerItemList;
    }

    public ArrayList<Column> getColumnList() {
        return this.columnList;
    }

    public ArrayList<Content> getContentList() {
        return this.contentList;
    }

    public ArrayList<SongList> getSonglistList() {
        return this.songlistList;
    }

    /**
     * Setters keep the ArrayList instance they are given, not a copy.
     */
    public void setBannerItemList(ArrayList<BannerItem> bannerItemList) {
        this.bannerItemList = bannerItemList;
    }

    public void setColumnList(ArrayList<Column> columnList) {
        this.columnList = columnList;
    }

    public void setContentList(ArrayList<Content> contentList) {
        this.contentList = contentList;
    }

    public void setSonglistList(ArrayList<SongList> songlistList) {
        this.songlistList = songlistList;
    }
}
