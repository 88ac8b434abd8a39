/*
 * A Result subtype whose data holds one DeviceStatusData, null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

public class DeviceStatusDataResult extends Result {
    private DeviceStatusData data;

    public DeviceStatusDataResult() {
    }

    public DeviceStatusData getData() {
        return this.data;
    }

    public void setData(DeviceStatusData data) {
        this.data = data;
    }
}
