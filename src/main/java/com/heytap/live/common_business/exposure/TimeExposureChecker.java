/*
 * Treats an item as exposed once its recorded time is more than one second old and its index is
 * not negative.
 */
package com.heytap.live.common_business.exposure;

import android.util.Pair;
import android.view.View;

/**
 * @Desc: 时间检查器
 **/
public class TimeExposureChecker implements ExposureChecker {
    private static final int DELAY_MS = 1 * 1000;

    @Override
    public boolean check(Pair<Integer, Long> pair, View itemView, View parentView) {
        // The comparison is strict, so a gap of exactly 1000 ms fails and 1001 ms passes.
        boolean isOutTime = System.currentTimeMillis() - pair.second > DELAY_MS;
        boolean isAvailable = pair.first >= 0;
        return isOutTime && isAvailable;
    }
}
