/*
 * Permits an exposure only when more than one second has passed since the recorded time and the
 * recorded index is non-negative.
 */
package com.heytap.mid_kit.common.exposure.strategy;

import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposureChecker;

public class IntervalExposureChecker implements ExposureChecker {
    private static final int MIN_EXPOSE_INTERVAL_MS = 1000;
    @Override
    public boolean check(Pair<Integer, Long> pair, View recycler, View itemView) {
        // Example: a recorded time 1500 ms ago with index 3 passes, while a recorded time 1000 ms
        // ago fails.
        return System.currentTimeMillis() - pair.second > MIN_EXPOSE_INTERVAL_MS && pair.first >= 0;
    }
}
