/*
 * Adds an AudioDetailData payload to the fields Result carries; the payload is null until set.
 */
package com.rich.homeplatformlibrary.bean;

public class AudioDetailDataResult extends Result {
    private AudioDetailData data;

    public AudioDetailData getData() {
        return data;
    }

    public void setData(AudioDetailData data) {
        this.data = data;
    }
}
