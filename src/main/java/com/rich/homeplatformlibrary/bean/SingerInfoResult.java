/*
 * Reply whose data is a list of SingerInfo, beside code and msg.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SingerInfoResult extends Result {
    private List<SingerInfo> data;

    public List<SingerInfo> getData() {
        return data;
    }
}
