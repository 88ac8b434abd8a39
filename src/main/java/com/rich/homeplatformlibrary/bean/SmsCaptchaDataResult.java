/*
 * Carries one SmsCaptchaData as the data payload of a Result; it is null until assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class SmsCaptchaDataResult extends Result {
    private SmsCaptchaData data;

    public SmsCaptchaData getData() {
        return data;
    }

    public void setData(SmsCaptchaData data) {
        this.data = data;
    }
}
