/*
 * Tests min < current <= max: lower bound excluded, upper bound included.
 */
package com.yy.mobile.ui.utils;

public class RangeUtils {
    public static boolean isSafeRange(int min, int current, int max) {
        if(min < current && current <= max) {
            return true;
        }
        return false;
    }
}
