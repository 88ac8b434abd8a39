/*
 * Holds a content id, name, picture and writer together with an id and a last-play time; toWrapper
 * builds one stamped with the current time. It follows the same pattern as PlayListWrapper, with
 * writer added.
 */
package com.zendarel.car.music.bean;

import java.util.Calendar;

public class VoiceBookWrapper {
    /**
     * toWrapper does not set this; it stays null until setId or the full constructor supplies it.
     */
    private Long id;
    private Long lastplaytime;
    private String contentId;
    private String contentPic;
    private String contentName;
    private String writer;

    /**
     * Argument order is id, lastplaytime, contentId, contentPic, contentName, writer, while
     * toWrapper takes contentId, contentName, contentPic, writer, so the picture and name swap
     * places between the two.
     */
    public VoiceBookWrapper(Long id, Long lastplaytime, String contentId, String contentPic, String contentName, String writer) {
        this.id = id;
        this.lastplaytime = lastplaytime;
        this.contentId = contentId;
        this.contentPic = contentPic;
        this.contentName = contentName;
        this.writer = writer;
    }

    public VoiceBookWrapper() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLastplaytime() {
        return lastplaytime;
    }

    public void setLastplaytime(Long lastplaytime) {
        this.lastplaytime = lastplaytime;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }


    /**
     * Leaves id null and sets lastplaytime from Calendar in epoch milliseconds; a call made 1000
     * ms after another gets a stamp 1000 larger.
     */
    public static VoiceBookWrapper toWrapper(String contentId, String contentName, String contentPic, String writer) {
        VoiceBookWrapper recentlyPlayEntity = new VoiceBookWrapper();
        recentlyPlayEntity.setContentPic(contentPic);
        recentlyPlayEntity.setContentName(contentName);
        recentlyPlayEntity.setContentId(contentId);
        recentlyPlayEntity.setWriter(writer);
        recentlyPlayEntity.setLastplaytime(Calendar.getInstance().getTimeInMillis());
        return recentlyPlayEntity;
    }
}
