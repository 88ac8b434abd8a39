/*
 * Holds the anchor, author and publisher name lists that BookDetail also carries, without the
 * content, tag or count fields.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class BookExtend {
    private List<String> anchor;
    private List<String> author;
    private List<String> publisher;

    public List<String> getAnchor() {
        return anchor;
    }

    public List<String> getAuthor() {
        return author;
    }

    public List<String> getPublisher() {
        return publisher;
    }

    /**
     * Setters store the given list reference, so the caller and this object share one list.
     */
    public void setAnchor(List<String> anchor) {
        this.anchor = anchor;
    }

    public void setAuthor(List<String> author) {
        this.author = author;
    }

    public void setPublisher(List<String> publisher) {
        this.publisher = publisher;
    }
}
