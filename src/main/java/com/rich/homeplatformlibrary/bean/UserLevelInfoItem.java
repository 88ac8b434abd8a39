/*
 * Holds one level entry: a primitive double level plus name, description, picture, levelSys and
 * timestamp strings. The strings are stored as given and not parsed, and level has no range check.
 */
package com.rich.homeplatformlibrary.bean;

public class UserLevelInfoItem  {
    /**
     * Primitive double, so an unset level reads as 0.0; unlike the boxed credit in
     * UserCreditInfoItem, it can never be null.
     */
    private double level;
    private String levelDesc;
    private String levelName;
    private String levelPicUrl;
    private String levelSysDesc;
    private String levelSysID;
    private String levelSysName;
    /**
     * Text, not a parsed time.
     */
    private String timestamp;

    public double getLevel() {
        return level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelPicUrl() {
        return levelPicUrl;
    }

    public String getLevelSysDesc() {
        return levelSysDesc;
    }

    public String getLevelSysID() {
        return levelSysID;
    }

    public String getLevelSysName() {
        return levelSysName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Any double is accepted, including negative values and NaN.
     */
    public void setLevel(double level) {
        this.level = level;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPicUrl(String levelPicUrl) {
        this.levelPicUrl = levelPicUrl;
    }

    public void setLevelSysDesc(String levelSysDesc) {
        this.levelSysDesc = levelSysDesc;
    }

    public void setLevelSysID(String levelSysID) {
        this.levelSysID = levelSysID;
    }

    public void setLevelSysName(String levelSysName) {
        this.levelSysName = levelSysName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
