/*
 * Holds a content id, name and picture together with an id and a last-play time; toWrapper builds
 * one stamped with the current time.
 */
package com.zendarel.car.music.bean;

import java.util.Calendar;

public class PlayListWrapper {
    /**
     * toWrapper does not set this; it stays null until setId or the full constructor supplies it.
     */
    private Long id;
    private Long lastplaytime;
    private String contentId;
    private String contentPic;
    private String contentName;


    /**
     * Argument order here is id, lastplaytime, contentId, contentPic, contentName, which differs
     * from toWrapper's contentId, contentName, contentPic.
     */
    public PlayListWrapper(Long id, Long lastplaytime, String contentId, String contentPic, String contentName) {
        this.id = id;
        this.lastplaytime = lastplaytime;
        this.contentId = contentId;
        this.contentPic = contentPic;
        this.contentName = contentName;
    }

    public PlayListWrapper() {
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

    /**
     * Leaves id null and stamps lastplaytime with the current epoch milliseconds, so two calls for
     * the same contentId give two separate objects whose stamps differ by the time between the
     * calls.
     */
    public static PlayListWrapper toWrapper(String contentId, String contentName, String contentPic) {
        PlayListWrapper recentlyPlayEntity = new PlayListWrapper();
        recentlyPlayEntity.setContentPic(contentPic);
        recentlyPlayEntity.setContentName(contentName);
        recentlyPlayEntity.setContentId(contentId);
        recentlyPlayEntity.setLastplaytime(Calendar.getInstance().getTimeInMillis());
        return recentlyPlayEntity;
    }
}
