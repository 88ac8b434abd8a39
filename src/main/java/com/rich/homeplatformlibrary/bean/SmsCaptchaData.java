/*
 * Holds the mobile and sessionid strings as plain text; neither is validated or formatted here,
 * and both start null.
 */
package com.rich.homeplatformlibrary.bean;

public class SmsCaptchaData  {
    private String mobile;
    private String sessionid;
 
    public String getMobile() {
        return mobile;
    }
 
    public String getSessionid() {
        return sessionid;
    }
 
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
 
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
 
}
