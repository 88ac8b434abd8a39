/*
 * Mutable holder that pairs a CollectionSong and a CollectionSongList with a resCode and resMsg
 * string pair. No constructor sets anything, so every field starts null. Setters store values
 * without checks, so readers must handle any part being absent.
 */
package com.rich.homeplatformlibrary.bean;

public class SdkCollectionContentInfoRsp {
    /**
     * Set independently of collectionSongList; nothing here requires both of them, or either one.
     */
    private CollectionSong collectionSong;
    private CollectionSongList collectionSongList;
    private String resCode;
    private String resMsg;
 
    public CollectionSong getCollectionSong() {
        return collectionSong;
    }
 
    public CollectionSongList getCollectionSongList() {
        return collectionSongList;
    }
 
    public String getResCode() {
        return resCode;
    }
 
    public String getResMsg() {
        return resMsg;
    }
 
    public void setCollectionSong(CollectionSong collectionSong) {
        this.collectionSong = collectionSong;
    }
 
    public void setCollectionSongList(CollectionSongList collectionSongList) {
        this.collectionSongList = collectionSongList;
    }
 
    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
 
    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
 
}
