package com.heytap.live.common_business.exposure;

import android.util.Pair;
import android.view.View;

/**
 * Decides whether a queued position (first: adapter position, second: time it became visible)
 * counts as exposed.
 */
public interface ExposurePolicy {
    boolean canExpose(Pair<Integer, Long> pair, View itemView, View recyclerView);
}
