/*
 * Holds one credit entry: a boxed Double credit plus description, id, name and timestamp strings,
 * none of them parsed or validated.
 */
package com.rich.homeplatformlibrary.bean;

public class UserCreditInfoItem  {
    /**
     * Boxed Double, so it can be null; writing double c = getCredit() throws NullPointerException
     * in that case.
     */
    private Double credit;
    private String creditSysDesc;
    private String creditSysID;
    private String creditSysName;
    /**
     * Stored as text; no time parsing happens here.
     */
    private String timestamp;

    public Double getCredit() {
        return credit;
    }

    public String getCreditSysDesc() {
        return creditSysDesc;
    }

    public String getCreditSysID() {
        return creditSysID;
    }

    public String getCreditSysName() {
        return creditSysName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public void setCreditSysDesc(String creditSysDesc) {
        this.creditSysDesc = creditSysDesc;
    }

    public void setCreditSysID(String creditSysID) {
        this.creditSysID = creditSysID;
    }

    public void setCreditSysName(String creditSysName) {
        this.creditSysName = creditSysName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
