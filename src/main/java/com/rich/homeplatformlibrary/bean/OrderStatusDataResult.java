package com.rich.homeplatformlibrary.bean;

/**
 * Order status: 1 unpaid, 2 and 3 paid, 4 to 6 failed.
 */
public class OrderStatusDataResult extends Result {
    private Integer data;

    public Integer getData() {
        return data;
    }
}
