/*
 * Pairs one AudioDetail with a single ContentSection; the two references are independent, and
 * nothing checks that the section is in the detail's audio list.
 */
package com.rich.homeplatformlibrary.bean;

public class AudioDetailData {
    private AudioDetail audioDetail;
    private ContentSection contentSection;

    public AudioDetail getAudioDetail() {
        return audioDetail;
    }

    public ContentSection getContentSection() {
        return contentSection;
    }

    public void setAudioDetail(AudioDetail audioDetail) {
        this.audioDetail = audioDetail;
    }

    public void setContentSection(ContentSection contentSection) {
        this.contentSection = contentSection;
    }
}
