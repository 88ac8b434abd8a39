package com.rich.homeplatformlibrary.bean;

/**
 * QR login session: status 1 waiting for a scan, 2 scanned, 3 confirmed on the phone.
 */
public class QrStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
