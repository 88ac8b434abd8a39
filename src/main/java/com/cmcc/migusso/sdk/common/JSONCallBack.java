package com.cmcc.migusso.sdk.common;

/**
 * Callback the host app registers through setVisitorCallBack; the SDK only keeps it.
 */
public interface JSONCallBack {
}
