/*
 * Adds to Result a list of AudioSearchModuleContent modules, so one response can carry several
 * result sections.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class AudioSearchModuleContentResult extends Result {

    private List<AudioSearchModuleContent> data;

    public List<AudioSearchModuleContent> getData() {
        return data;
    }

    public void setData(List<AudioSearchModuleContent> data) {
        this.data = data;
    }
}
