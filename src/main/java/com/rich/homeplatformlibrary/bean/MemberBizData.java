/*
 * Describes one purchasable product: code and name, a payment title and description, an integer
 * pay type, two integer fees, and a purchase length given by buyTime with a separate timeUnit
 * string. No method relates the fields. saleFee is stored apart from fee, so any discount must be
 * worked out by the caller.
 */
package com.rich.homeplatformlibrary.bean;

public class MemberBizData {
    /**
     * buyTime is a bare int whose meaning depends on timeUnit, so the two must be read together.
     * For example, buyTime 3 stands for a different length under each timeUnit value.
     */
    private int buyTime;
    private int fee;
    private String payDesc;
    private String payTitle;
    private int payType;
    private String productCode;
    private String productName;
    private int saleFee;
    private String timeUnit;

    public MemberBizData() {
    }

    public int getBuyTime() {
        return this.buyTime;
    }

    public int getFee() {
        return this.fee;
    }

    public String getPayDesc() {
        return this.payDesc;
    }

    public String getPayTitle() {
        return this.payTitle;
    }

    public int getPayType() {
        return this.payType;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getSaleFee() {
        return this.saleFee;
    }

    public String getTimeUnit() {
        return this.timeUnit;
    }

    public void setBuyTime(int buyTime) {
        this.buyTime = buyTime;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleFee(int saleFee) {
        this.saleFee = saleFee;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }
}
