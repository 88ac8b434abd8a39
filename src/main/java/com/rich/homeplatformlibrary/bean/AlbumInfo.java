/*
 * Holds an album's id, name and three picture strings for large, middle and small sizes, each
 * stored on its own with no fallback between sizes.
 */
package com.rich.homeplatformlibrary.bean;

public class AlbumInfo {
    /**
     * Kept as text; nothing in this class parses or checks it.
     */
    private String albumId;
    private String largePic;
    private String middlePic;
    private String name;
    private String smallPic;
    public String getAlbumId() {
        return albumId;
    }
    /**
     * A null large picture comes back as null; the middle or small picture is not substituted
     * here.
     */
    public String getLargePic() {return largePic;}
    public String getMiddlePic() {return middlePic;}
    public String getName() {
        return name;
    }
    public String getSmallPic() {return smallPic;}
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
    public void setLargePic(String largePic) {this.largePic = largePic;}
    public void setMiddlePic(String middlePic) {this.middlePic = middlePic;}
    public void setName(String name) {
        this.name = name;
    }
    public void setSmallPic(String smallPic) {this.smallPic = smallPic;}
}
