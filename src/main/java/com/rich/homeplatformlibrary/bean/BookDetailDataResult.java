/*
 * Extends Result with one BookDetailData payload, which is null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

public class BookDetailDataResult extends Result {
    private BookDetailData data;

    public BookDetailData getData() {
        return data;
    }

    public void setData(BookDetailData data) {
        this.data = data;
    }
}
