/*
 * A Result subtype carrying one ColumnResourceData as its data, which is null until setData stores
 * a value.
 */
package com.rich.homeplatformlibrary.bean;

public class ColumnResourceDataResult extends Result {
    private ColumnResourceData data;

    public ColumnResourceDataResult() {
    }

    public ColumnResourceData getData() {
        return this.data;
    }

    public void setData(ColumnResourceData data) {
        this.data = data;
    }
}
