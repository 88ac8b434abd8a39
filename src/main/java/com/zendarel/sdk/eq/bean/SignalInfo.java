package com.zendarel.sdk.eq.bean;

/**
 * Signal details the native engine passes beside each processed block. No caller reads any.
 */
public class SignalInfo {
}
