/*
 * Reports whether a host ends with one of the suffixes in allowedHosts, a public array that
 * callers may replace; a null array gives false.
 */
package com.utils;

public class ImageUriCheckUtil {
    public static String[] allowedHosts = new String[] {
            "heytapimage.com",
            "aliyuncs.com",
    };

    public static boolean hostnameNeedCheck(String host) {
        if (allowedHosts != null) {
            for (String s : allowedHosts) {
                if (host.endsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
