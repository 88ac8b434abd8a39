/*
 * Wraps an AmberData payload with an appKey string and an int encrypt setting, each held exactly
 * as set.
 */
package com.rich.homeplatformlibrary.bean;

public class AmberInfo {
    private String appKey;
    private AmberData data;
    /**
     * A primitive int, so it reads 0 until setEncrypt is called.
     */
    private int encrypt;
    public String getAppKey() {
        return appKey;
    }
    public AmberData getData() {
        return data;
    }
    public int getEncrypt() {
        return encrypt;
    }
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
    public void setData(AmberData data) {
        this.data = data;
    }
    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }
}
