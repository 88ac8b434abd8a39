/*
 * Carries one SingerData as the data payload of a Result; it is null until assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class SingerDataResult extends Result {
    private SingerData data;

    public SingerData getData() {
        return data;
    }

    public void setData(SingerData data) {
        this.data = data;
    }
}
