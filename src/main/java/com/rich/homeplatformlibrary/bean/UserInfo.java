/*
 * Gathers one user's profile in a single mutable bean. It holds identity and display strings, icon
 * and background picture strings, its own resCode and resMsg pair and a platinum membership block.
 * It also holds nested Subscription, UserCreditInfoItem, UserLevelInfoItem and UserMedalInfoItem
 * data. Every field starts at its default (null, or 0 for platinumMemberType), and setters store
 * arguments as given, keeping lists and nested objects by reference. No field is derived from
 * another; for example, platinumExpireDate is not checked against platinumType or
 * platinumMemberType.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class UserInfo {
    private String address;
    private String bgpic;
    /**
     * One of three icon strings (smallIcon, middleIcon, bigIcon); each is set on its own, and none
     * falls back to another when null.
     */
    private String bigIcon;
    /**
     * Text, not a date type; no format is enforced.
     */
    private String birthday;
    private String middleIcon;
    private String miguPoint;
    private String msisdn;
    private String nickName;
    private String platinumExpireDate;
    /**
     * Primitive int, unlike the String platinumType beside it; an unset value reads as 0, so it
     * looks the same as an explicit 0.
     */
    private int platinumMemberType;
    private String platinumType;
    /**
     * Kept on this bean itself; nothing here ties resCode or resMsg to the other fields.
     */
    private String resCode;
    private String resMsg;
    private String setting;
    private String sex;
    private String signature;
    private String smallIcon;
    /**
     * Stored by reference: adding to the list returned by getSubscriptionList changes this bean's
     * list too.
     */
    private List<Subscription> subscriptionList;
    /**
     * A single object, not a list, unlike userMedalInfoList; it is null when absent.
     */
    private UserCreditInfoItem userCreditInfo;
    private String userId;
    private UserLevelInfoItem userLevelInfo;
    /**
     * List of medal entries kept by reference; it may be null rather than empty when never set.
     */
    private List<UserMedalInfoItem> userMedalInfoList;

    public String getAddress() {
        return address;
    }

    public String getBgpic() {
        return bgpic;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMiddleIcon() {
        return middleIcon;
    }

    public String getMiguPoint() {
        return miguPoint;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatinumExpireDate() {
        return platinumExpireDate;
    }

    public int getPlatinumMemberType() {
        return platinumMemberType;
    }

    public String getPlatinumType() {
        return platinumType;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getSetting() {
        return setting;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    /**
     * Returns the stored list itself, or null; callers iterating over it must check for null
     * first.
     */
    public List<Subscription> getSubscriptionList() {
        return subscriptionList;
    }

    public UserCreditInfoItem getUserCreditInfo() {
        return userCreditInfo;
    }

    public String getUserId() {
        return userId;
    }

    public UserLevelInfoItem getUserLevelInfo() {
        return userLevelInfo;
    }

    public List<UserMedalInfoItem> getUserMedalInfoList() {
        return userMedalInfoList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMiddleIcon(String middleIcon) {
        this.middleIcon = middleIcon;
    }

    public void setMiguPoint(String miguPoint) {
        this.miguPoint = miguPoint;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatinumExpireDate(String platinumExpireDate) {
        this.platinumExpireDate = platinumExpireDate;
    }

    public void setPlatinumMemberType(int platinumMemberType) {
        this.platinumMemberType = platinumMemberType;
    }

    public void setPlatinumType(String platinumType) {
        this.platinumType = platinumType;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * Passing null clears the list; passing a list shares it with the caller.
     */
    public void setSubscriptionList(List<Subscription> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }

    public void setUserCreditInfo(UserCreditInfoItem userCreditInfo) {
        this.userCreditInfo = userCreditInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevelInfo(UserLevelInfoItem userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }

    public void setUserMedalInfoList(List<UserMedalInfoItem> userMedalInfoList) {
        this.userMedalInfoList = userMedalInfoList;
    }

}
