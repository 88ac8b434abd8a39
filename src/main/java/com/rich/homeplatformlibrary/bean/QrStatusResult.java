/*
 * A Result subtype whose data holds one QrStatus, null until setData is called.
 */
package com.rich.homeplatformlibrary.bean;

public class QrStatusResult extends Result {
    private QrStatus data;

    public QrStatusResult() {
    }

    public QrStatus getData() {
        return this.data;
    }

    public void setData(QrStatus data) {
        this.data = data;
    }
}
