/*
 * Records one membership's state: its name, product code, an integer status, a validity time held
 * as text, and whether it is a monthly subscription. All values are stored as given. No method
 * checks the validity time against the current time or derives the status from it.
 */
package com.rich.homeplatformlibrary.bean;

public class MemberStatusData {
    private String memberName;
    private int memberStatus;
    private String memberValidityTime;
    /**
     * Unset, this reads false, the same as an explicit non-monthly value.
     */
    private boolean monthlySubscription;
    private String productCode;

    public MemberStatusData() {
    }

    public String getMemberName() {
        return this.memberName;
    }

    public int getMemberStatus() {
        return this.memberStatus;
    }

    public String getMemberValidityTime() {
        return this.memberValidityTime;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public boolean isMonthlySubscription() {
        return this.monthlySubscription;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberValidityTime(String memberValidityTime) {
        this.memberValidityTime = memberValidityTime;
    }

    public void setMonthlySubscription(boolean monthlySubscription) {
        this.monthlySubscription = monthlySubscription;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
