/*
 * Carries one UID as the data payload of a Result.
 */
package com.rich.homeplatformlibrary.bean;

public class UIDResult extends Result {
    private UID data;

    public UID getData() {
        return data;
    }

    public void setData(UID data) {
        this.data = data;
    }
}
