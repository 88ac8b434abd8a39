/*
 * Describes one subscription record as a flat set of fields, almost all kept as Strings exactly as
 * received. The time, date, amount and status values are not parsed, compared or validated here.
 * deductPrice is the only numeric field and is a boxed Long, so it can be null. Nothing here links
 * startTime to endTime or validDate to expireDate.
 */
package com.rich.homeplatformlibrary.bean;

public class Subscription  {
    private String activeStatus;
    private String allowTimes;
    private String bankCode;
    private String contentCode;
    /**
     * Boxed Long: unboxing it, as in long p = getDeductPrice(), throws NullPointerException while
     * it is null.
     */
    private Long deductPrice;
    /**
     * Stored as text; ordering two of these by String.compareTo matches time order only if both
     * use the same fixed-width format.
     */
    private String endTime;
    private String expireDate;
    private String nextPaidTime;
    private String operTime;
    /**
     * A String while deductPrice is a Long, so the two cannot be compared directly; for example,
     * orderAmount "100" needs Long.parseLong before it can be compared with a deductPrice of 100.
     */
    private String orderAmount;
    private String orderSrc;
    private String payType;
    private String presentTimes;
    private String productCode;
    private String productInsStatus;
    private String serviceType;
    private String startTime;
    /**
     * Kept separately from expireDate; nothing here checks that one comes before the other.
     */
    private String validDate;

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getAllowTimes() {
        return allowTimes;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getContentCode() {
        return contentCode;
    }

    /**
     * Returns the stored Long as it is, including null.
     */
    public Long getDeductPrice() {
        return deductPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getNextPaidTime() {
        return nextPaidTime;
    }

    public String getOperTime() {
        return operTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderSrc() {
        return orderSrc;
    }

    public String getPayType() {
        return payType;
    }

    public String getPresentTimes() {
        return presentTimes;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductInsStatus() {
        return productInsStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAllowTimes(String allowTimes) {
        this.allowTimes = allowTimes;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    /**
     * Accepts null, which clears a previously stored price.
     */
    public void setDeductPrice(Long deductPrice) {
        this.deductPrice = deductPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setNextPaidTime(String nextPaidTime) {
        this.nextPaidTime = nextPaidTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderSrc(String orderSrc) {
        this.orderSrc = orderSrc;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPresentTimes(String presentTimes) {
        this.presentTimes = presentTimes;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductInsStatus(String productInsStatus) {
        this.productInsStatus = productInsStatus;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
