/*
 * Carries three strings with no checks: a channel id, a security code and a value named sn.
 * channelId and securityCode share field names with IdTokenResult.IdTokenAuthRsp, but nothing here
 * copies values between the two.
 */
package com.rich.homeplatformlibrary.bean;

public class LoginCallBackData {
    private String channelId;
    private String securityCode;
    private String sn;

    public LoginCallBackData() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getSecurityCode() {
        return this.securityCode;
    }

    public String getSn() {
        return this.sn;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
