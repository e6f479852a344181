/*
 * Decides whether a tracked position-and-time entry may be reported as exposed.
 */
package com.heytap.mid_kit.common.exposure;

import android.util.Pair;
import android.view.View;

public interface ExposurePolicy {
    boolean isCanExposure(Pair<Integer, Long> itemViewPair, View view, View parent);
}
