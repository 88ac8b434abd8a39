/*
 * Holds a single uid string, read through getUid.
 */
package com.rich.homeplatformlibrary.bean;

public class UID {
    private String uid;

    public String getUid() {
        return uid;
    }
}
