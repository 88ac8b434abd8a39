/*
 * Carries one SongQueryData as the data payload of a Result; it is null until assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class SongQueryDataResult extends Result {
    private SongQueryData data;

    public SongQueryData getData() {
        return data;
    }

    public void setData(SongQueryData data) {
        this.data = data;
    }
}
