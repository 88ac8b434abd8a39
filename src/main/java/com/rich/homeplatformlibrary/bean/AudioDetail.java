/*
 * Extends BaseContentDetail with audio data: a description, lists of actor, director and tag
 * names, a count, a duration and a list of ContentSection entries. The inherited fields supply id,
 * name, type and picture, so one object holds the full detail.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class AudioDetail extends BaseContentDetail {
    private List<String> actor;
    private List<ContentSection> audio;
    private String contentDesc;
    /**
     * Stored separately and never derived from audio.size(); a count of 10 with only 3 sections
     * loaded is accepted without any check.
     */
    private int count;
    private List<String> director;
    private String duration;
    private List<String> tag;

    public List<String> getActor() {
        return actor;
    }

    public List<ContentSection> getAudio() {
        return audio;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public int getCount() {
        return count;
    }

    public List<String> getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setActor(List<String> actor) {
        this.actor = actor;
    }

    public void setAudio(List<ContentSection> audio) {
        this.audio = audio;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDirector(List<String> director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
