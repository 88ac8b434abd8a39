/*
 * Common base for AudioDetail and BookDetail, holding the id, name, int type and picture, plus an
 * int collectFlag and a List<Integer> of package ids.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class BaseContentDetail {

    /**
     * A primitive int, so an unset flag reads 0.
     */
    private int collectFlag;
    private String contentId;
    private String contentName;
    /**
     * A list, so one item can carry several package ids, such as [3, 7]; the setter keeps the
     * caller's list, not a copy.
     */
    private List<Integer> contentPackageId;
    private int contentType;
    private String pic;

    public int getCollectFlag() {
        return collectFlag;
    }
    public String getContentId() {
        return contentId;
    }
    public String getContentName() {
        return contentName;
    }
    public List<Integer> getContentPackageId() {
        return contentPackageId;
    }
    public int getContentType() {
        return contentType;
    }
    public String getPic() {
        return pic;
    }
    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
    public void setContentPackageId(List<Integer> contentPackageId) {
        this.contentPackageId = contentPackageId;
    }
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
}
