/*
 * Stand-in for the statistics SDK com.zendarel.uem (not in this tree): the kinds of account a
 * sign-in is reported with.
 */
package com.zendarel.uem.statistics.other;

public enum ULoginType {
    PHONE,
    USER_NAME,
    THIRD_ACCOUNT
}
