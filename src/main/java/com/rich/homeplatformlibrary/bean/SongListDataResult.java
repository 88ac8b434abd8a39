/*
 * Carries a list of SongList entries as the data payload of a Result, stored and returned by
 * reference.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class SongListDataResult extends Result{
    private ArrayList<SongList> data;

    public ArrayList<SongList> getData() {
        return data;
    }

    public void setData(ArrayList<SongList> data) {
        this.data = data;
    }
}
