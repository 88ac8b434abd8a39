/*
 * Reply whose data is a list of Tag, beside code and msg.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class TagListDataResult extends Result {
    private List<Tag> data;

    public List<Tag> getData() {
        return data;
    }
}
