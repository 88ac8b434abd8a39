/*
 * A Result subtype whose data is an IdTokenAuthRsp carrying a channel id, a phone number and a
 * security code.
 */
package com.rich.homeplatformlibrary.bean;

public class IdTokenResult extends Result {
    private IdTokenAuthRsp data;

    public IdTokenResult() {
    }

    public IdTokenAuthRsp getData() {
        return this.data;
    }

    public void setData(IdTokenAuthRsp data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an IdTokenResult and holds no reference
     * back to one. Its three strings start as null and change only through its setters.
     */
    public static class IdTokenAuthRsp {
        private String channelId;
        private String phone;
        private String securityCode;

        public IdTokenAuthRsp() {
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getSecurityCode() {
            return this.securityCode;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }
    }
}
