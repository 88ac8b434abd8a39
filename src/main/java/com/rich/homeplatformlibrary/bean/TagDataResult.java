/*
 * Reply carrying one TagData as data, beside code and msg.
 */
package com.rich.homeplatformlibrary.bean;

public class TagDataResult extends Result {
    private TagData data;

    public TagData getData() {
        return data;
    }
}
