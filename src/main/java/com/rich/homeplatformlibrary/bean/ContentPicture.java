/*
 * Describes one picture by id, type and path, all strings that start as null. The type is free
 * text and is not checked against any known set here.
 */
package com.rich.homeplatformlibrary.bean;

public class ContentPicture {
    private String path;
    private String picId;
    private String picType;

    public ContentPicture() {
    }

    public String getPath() {
        return this.path;
    }

    public String getPicId() {
        return this.picId;
    }

    public String getPicType() {
        return this.picType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }
}
