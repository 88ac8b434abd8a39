/*
 * Holds the fields of one order in a single mutable bean: identifiers, a fee, a payment title and
 * description, and several QR code values. Every field except fee is a String stored as given. fee
 * is a primitive int, so an absent value reads as 0 and cannot be told apart from a zero fee.
 * Nothing here checks that the QR fields agree with each other or with orderID.
 */
package com.rich.homeplatformlibrary.bean;

public class UnifiedOrderData  {
    private String channelId;
    private String cpID;
    /**
     * Whole-number int with no unit given here; a fractional amount such as 9.9 cannot be stored,
     * and values must fit in int, up to 2147483647.
     */
    private int fee;
    private String netId;
    private String orderID;
    private String payDesc;
    private String payTitle;
    private String productCode;
    private String productId;
    private String qrCodeId;
    /**
     * Kept as a String with no decoding here; its content is returned exactly as set.
     */
    private String qrCodeImage;
    private String qrCodeName;
    /**
     * Independent of qrCodeImage; either can be set without the other.
     */
    private String qrUrl;
    private String transactionCode;

    public String getChannelId() {
        return channelId;
    }

    public String getCpID() {
        return cpID;
    }

    public int getFee() {
        return fee;
    }

    public String getNetId() {
        return netId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public String getQrCodeName() {
        return qrCodeName;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCpID(String cpID) {
        this.cpID = cpID;
    }

    /**
     * Negative values are accepted; no range check is made.
     */
    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public void setQrCodeName(String qrCodeName) {
        this.qrCodeName = qrCodeName;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

}
