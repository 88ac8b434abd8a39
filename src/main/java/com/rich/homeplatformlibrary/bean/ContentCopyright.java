package com.rich.homeplatformlibrary.bean;

public class ContentCopyright {
    private String copyrightId;
    private String copyrightName;
    private String expireTime;
    private String validTime;

    public ContentCopyright() {
    }

    public String getCopyrightId() {
        return this.copyrightId;
    }

    public String getCopyrightName() {
        return this.copyrightName;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getValidTime() {
        return this.validTime;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
