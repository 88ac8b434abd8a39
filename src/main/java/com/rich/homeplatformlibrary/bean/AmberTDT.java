/*
 * Holds one flat record of content, network and device fields, and AmberEvent nests it as the
 * event's details. Most fields are Strings. Only time, playTime and useTime are numbers, and those
 * three default to 0 instead of null. Values pass through the setters unchanged, and toString
 * prints every field in declaration order.
 */
package com.rich.homeplatformlibrary.bean;

public class AmberTDT {
    /**
     * Held as a long with no unit conversion; the number set is the number printed.
     */
    private long time;
    /**
     * A String here, while BaseContentDetail keeps contentPackageId as a List<Integer>; neither
     * class converts for the other, so moving a value between them needs explicit code.
     */
    private String contentPackageId;
    private String channelId;
    private String sn;
    private String netType;
    private String netStandard;
    private String ip;
    private String os;
    private String brand;
    private String mac;
    private String imei;
    private String imsi;
    private String contentId;
    private String contentName;
    /**
     * Text here but an int in BaseContentDetail, so a type of 2 there would have to be held as "2"
     * in this record.
     */
    private String contentType;
    /**
     * playTime and useTime are ints while duration is a String, so comparing play time with
     * duration means parsing duration first, which nothing here does.
     */
    private int playTime;
    private String duration;
    /**
     * Free text; no allowed values are checked.
     */
    private String overFlag;
    private int useTime;

    public String getBrand() {
        return brand;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentPackageId() {
        return contentPackageId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDuration() {
        return duration;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getNetStandard() {
        return netStandard;
    }

    public String getNetType() {
        return netType;
    }

    public String getOs() {
        return os;
    }

    public String getOverFlag() {
        return overFlag;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getSn() {
        return sn;
    }

    public long getTime() {
        return time;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentPackageId(String contentPackageId) {
        this.contentPackageId = contentPackageId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetStandard(String netStandard) {
        this.netStandard = netStandard;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOverFlag(String overFlag) {
        this.overFlag = overFlag;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    @Override
    public String toString() {
        return "AmberTDT{" +
                "time=" + time +
                ", contentPackageId='" + contentPackageId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", sn='" + sn + '\'' +
                ", netType='" + netType + '\'' +
                ", netStandard='" + netStandard + '\'' +
                ", ip='" + ip + '\'' +
                ", os='" + os + '\'' +
                ", brand='" + brand + '\'' +
                ", mac='" + mac + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentName='" + contentName + '\'' +
                ", contentType='" + contentType + '\'' +
                ", playTime=" + playTime +
                ", duration='" + duration + '\'' +
                ", overFlag='" + overFlag + '\'' +
                ", useTime=" + useTime +
                '}';
    }
}
