/*
 * Reports a device's state: activation time, bound mobile number, an integer status, whether it is
 * logged in, and a list of MemberStatusData entries. The list starts as null and is stored by
 * reference, so callers must handle an unset list and an empty one separately.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class DeviceStatusData {
    private String activateTime;
    private String bindMobile;
    /**
     * Unset, this reads 0, which cannot be told apart from a real 0.
     */
    private int deviceStatus;
    private boolean logined;
    private ArrayList<MemberStatusData> status;

    public DeviceStatusData() {
    }

    public String getActivateTime() {
        return this.activateTime;
    }

    public String getBindMobile() {
        return this.bindMobile;
    }

    public int getDeviceStatus() {
        return this.deviceStatus;
    }

    public ArrayList<MemberStatusData> getStatus() {
        return this.status;
    }

    public boolean isLogined() {
        return this.logined;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public void setStatus(ArrayList<MemberStatusData> status) {
        this.status = status;
    }
}
