/*
 * Holds one process-wide static flag, false until some code sets it.
 */
package com.heytap.mid_kit.common.utils;

public class CommonFlags {

    public static boolean cpEnabled = false;
}
