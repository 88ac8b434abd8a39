/*
 * Wraps three optional detail objects, for audio, book and song content. The setters are
 * independent, so none, some or all of the three may be non-null at once. Callers must null-check
 * the part they read.
 */
package com.rich.homeplatformlibrary.bean;

public class ContentExtend {
    private AudioExtend audioExtend;
    private BookExtend bookExtend;
    private SongExtend songExtend;

    public ContentExtend() {
    }

    public AudioExtend getAudioExtend() {
        return this.audioExtend;
    }

    public BookExtend getBookExtend() {
        return this.bookExtend;
    }

    public SongExtend getSongExtend() {
        return this.songExtend;
    }

    public void setAudioExtend(AudioExtend audioExtend) {
        this.audioExtend = audioExtend;
    }

    public void setBookExtend(BookExtend bookExtend) {
        this.bookExtend = bookExtend;
    }

    public void setSongExtend(SongExtend songExtend) {
        this.songExtend = songExtend;
    }
}
