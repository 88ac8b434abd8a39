/*
 * Carries one UnifiedOrderData as the data payload of a Result; it is null until assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class UnifiedOrderDataResult extends Result {
    private UnifiedOrderData data;

    public UnifiedOrderData getData() {
        return data;
    }

    public void setData(UnifiedOrderData data) {
        this.data = data;
    }
}
