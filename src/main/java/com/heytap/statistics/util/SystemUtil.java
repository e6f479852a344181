package com.heytap.statistics.util;

import android.text.TextUtils;

/**
 * The region marks that the app hands to NearMeStatistics.setRegionMark: each one a
 * non-negative number, stored together as "c,w,p".
 */
public class SystemUtil {

    /** The mark as a number; -1 when it is empty or not a non-negative number. */
    public static int parseRegionMark(String mark) {
        if (TextUtils.isEmpty(mark)) {
            return -1;
        }
        try {
            int value = Integer.parseInt(mark.trim());
            return value >= 0 ? value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String buildRegionMark(int c, int w, int p) {
        return c + "," + w + "," + p;
    }
}
