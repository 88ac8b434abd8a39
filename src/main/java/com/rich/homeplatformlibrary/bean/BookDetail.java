/*
 * Extends BaseContentDetail with book data: lists of anchor, author, publisher and tag names, a
 * description, a count and the ContentSection entries held in the book field. It has the same
 * shape as AudioDetail, with the anchor, author and publisher lists in place of actor and
 * director.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class BookDetail extends BaseContentDetail {

    private List<String> anchor;
    private List<String> author;
    private List<ContentSection> book;
    private String contentDesc;
    /**
     * Independent of book.size(); nothing keeps the two in step.
     */
    private int count;
    private List<String> publisher;
    private List<String> tag;

    public List<String> getAnchor() {
        return anchor;
    }

    public List<String> getAuthor() {
        return author;
    }

    public List<ContentSection> getBook() {
        return book;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public int getCount() {
        return count;
    }

    public List<String> getPublisher() {
        return publisher;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setAnchor(List<String> anchor) {
        this.anchor = anchor;
    }

    public void setAuthor(List<String> author) {
        this.author = author;
    }

    public void setBook(List<ContentSection> book) {
        this.book = book;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPublisher(List<String> publisher) {
        this.publisher = publisher;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

}
