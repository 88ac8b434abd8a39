/*
 * Reply carrying one UserInfo as data, beside code and msg.
 */
package com.rich.homeplatformlibrary.bean;

public class UserInfoResult extends Result {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
