/*
 * A Result subtype whose data holds one LoginCallBackData, null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

public class LoginCallBackDataResult extends Result {
    private LoginCallBackData data;

    public LoginCallBackDataResult() {
    }

    public LoginCallBackData getData() {
        return this.data;
    }

    public void setData(LoginCallBackData data) {
        this.data = data;
    }
}
