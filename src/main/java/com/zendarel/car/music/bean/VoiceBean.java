/*
 * Holds a touch flag, tag, hotSong, index, name, otherCommand number and source as plain mutable
 * properties with no logic of their own.
 */
package com.zendarel.car.music.bean;

public class VoiceBean {

    /**
     * No constructor is declared, so a new bean starts with isTouch false, index and otherCommand
     * 0 and every string null.
     */
    private boolean isTouch;
    private String tag;
    private String hotSong;
    private int index;
    private String name;
    private int otherCommand;
    private String source;

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHotSong() {
        return hotSong;
    }

    public void setHotSong(String hotSong) {
        this.hotSong = hotSong;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * isIsTouch and setIsTouch read and write the same field as isTouch and setTouch, so either
     * pair sees the value the other set.
     */
    public boolean isIsTouch() {
        return isTouch;
    }

    public void setIsTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOtherCommand() {
        return otherCommand;
    }

    public void setOtherCommand(int otherCommand) {
        this.otherCommand = otherCommand;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
