package com.rich.homeplatformlibrary.bean;

import java.util.List;

/**
 * Suggested search words for the typed keyword.
 */
public class SearchSuggestDataResult extends Result {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
