/*
 * Shaped like the other Content-list results: a Result subtype whose data is an ArrayList of
 * Content, null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class QuerySongRecommendDataResult extends Result {
    private ArrayList<Content> data;

    public QuerySongRecommendDataResult() {
    }

    public ArrayList<Content> getData() {
        return this.data;
    }

    public void setData(ArrayList<Content> data) {
        this.data = data;
    }
}
