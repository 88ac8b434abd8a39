/*
 * Declares a public class with no fields or methods of its own.
 */
package com.zendarel.car.music.base.util;

public class DealWithErroCodeUtil {
}
