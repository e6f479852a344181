/*
 * The code hides these strings (hosts and class names) from a reader; this placeholder leaves
 * them hidden and returns its argument unchanged, so uploads go to no real host.
 */
package com.heytap.statistics.util;

public class Base64Util {
    public static String base64Decode(String text) {
        return text;
    }
}
