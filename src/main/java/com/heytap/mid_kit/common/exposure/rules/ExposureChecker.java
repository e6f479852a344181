/*
 * Allows an exposure only when the state timestamp is more than one second old and the state's
 * first value is zero or above.
 */
package com.heytap.mid_kit.common.exposure.rules;

import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposurePolicy;

public class ExposureChecker implements ExposurePolicy {
    private static final int EXPOSURE_DELAY_MILLIS = 1000;

    @Override
    public boolean isCanExposure(Pair<Integer, Long> stateResult, View view, View rootView) {
        return System.currentTimeMillis() - stateResult.second > EXPOSURE_DELAY_MILLIS && stateResult.first >= 0;
    }
}
