/*
 * One singer's id, name, resume and picture url, exposed read-only through getters.
 */
package com.rich.homeplatformlibrary.bean;

public class SingerInfo {
    private String singerId;
    private String singerName;
    private String resume;
    private String picUrl;

    public String getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getResume() {
        return resume;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
