/*
 * Carries one SdkCollectionContentInfoRsp as the data payload of a Result; data is null until
 * assigned.
 */
package com.rich.homeplatformlibrary.bean;

public class SdkCollectionContentInfoRspResult extends Result {
    private SdkCollectionContentInfoRsp data;

    public SdkCollectionContentInfoRsp getData() {
        return data;
    }

    public void setData(SdkCollectionContentInfoRsp data) {
        this.data = data;
    }
}
