/*
 * A Result subtype whose data field carries a list of Column objects. The list is null until
 * setData is called.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class ColumnDataResult extends Result {
    private ArrayList<Column> data;

    public ColumnDataResult() {
    }

    public ArrayList<Column> getData() {
        return this.data;
    }

    public void setData(ArrayList<Column> data) {
        this.data = data;
    }
}
