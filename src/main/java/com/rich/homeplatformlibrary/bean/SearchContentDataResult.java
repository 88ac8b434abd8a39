/*
 * Carries a page of Content results alongside a separate totalCount; nothing here keeps totalCount
 * equal to data.size(), so the two can differ.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class SearchContentDataResult extends Result {

    /**
     * Defaults to 0, which can't be told apart from an explicit zero.
     */
    private int totalCount;
    private ArrayList<Content> data;

    public ArrayList<Content> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setData(ArrayList<Content> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
