/*
 * Carries one ContentSection as the data payload of a Result; it is null until assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class SongDetailResult extends Result {
    private ContentSection data;

    public ContentSection getData() {
        return data;
    }

    public void setData(ContentSection data) {
        this.data = data;
    }
}
