/*
 * Extends Result with one AlbumData payload, which stays null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

public class AlbumDataResult extends Result {
    private AlbumData data;

    public AlbumData getData() {
        return data;
    }

    public void setData(AlbumData data) {
        this.data = data;
    }
}
