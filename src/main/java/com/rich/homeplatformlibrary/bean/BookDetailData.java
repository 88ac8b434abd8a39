/*
 * Pairs one BookDetail with one ContentSection, in the same shape AudioDetailData uses; nothing
 * links the section to the detail's book list.
 */
package com.rich.homeplatformlibrary.bean;

public class BookDetailData {
    private BookDetail bookDetail;
    private ContentSection contentSection;

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public ContentSection getContentSection() {
        return contentSection;
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }

    public void setContentSection(ContentSection contentSection) {
        this.contentSection = contentSection;
    }
}
