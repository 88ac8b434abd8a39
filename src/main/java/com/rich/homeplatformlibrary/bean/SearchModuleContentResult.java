/*
 * Carries a list of SearchModuleContent entries, one per module, as the data payload of a Result.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class SearchModuleContentResult extends Result {
    private ArrayList<SearchModuleContent> data;

    public ArrayList<SearchModuleContent> getData() {
        return data;
    }

    public void setData(ArrayList<SearchModuleContent> data) {
        this.data = data;
    }
}
