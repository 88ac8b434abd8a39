package com.zendarel.sdk.eq;

import com.zendarel.sdk.eq.bean.SignalInfo;

/**
 * Output of the native engine. setAllCallback carries the processed PCM: length bytes of data.
 */
public interface TransferCallback {
    void setAllCallback(byte[] data, int length, SignalInfo signalInfo);

    void setCallback(byte[] data, int length);

    void setConfig(int code);
}
