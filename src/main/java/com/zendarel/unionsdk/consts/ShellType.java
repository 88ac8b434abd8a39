/*
 * Exposes SDK_TYPE as a public static, non-final String that any code can reassign.
 */
package com.zendarel.unionsdk.consts;

public class ShellType {
    public static String SDK_TYPE = "S211";
}
