/*
 * Describes one song list: an int id, a name, a picture string, a song count, a collect flag and a
 * list of tag strings. Setters store values without checks, and the tag list is kept by reference.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SongList {

    /**
     * Plain int with no fixed set of values here; when unset it reads as 0.
     */
    private int collectFlag;
    private String pic;
    /**
     * Not derived from any songs held here; it is only the value last set.
     */
    private int songCount;
    private int songlistId;
    private String songlistName;
    private List<String> tag;

    public int getCollectFlag() {
        return collectFlag;
    }

    public String getPic() {
        return pic;
    }

    public int getSongCount() {
        return songCount;
    }

    public int getSonglistId() {
        return songlistId;
    }

    public String getSonglistName() {
        return songlistName;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setSonglistId(int songlistId) {
        this.songlistId = songlistId;
    }

    public void setSonglistName(String songlistName) {
        this.songlistName = songlistName;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

}
