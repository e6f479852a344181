/*
 * Lets a pending item be exposed once it has waited more than 1000 ms and its position is
 * non-negative; both views are ignored.
 */
package com.heytap.live.common_business.exposure;

import android.util.Pair;
import android.view.View;

public class DwellExposurePolicy implements ExposurePolicy {
    private static final int DELAY_MS = 1000;

    @Override
    public boolean canExpose(Pair<Integer, Long> pair, View itemView, View recyclerView) {
        return System.currentTimeMillis() - pair.second > DELAY_MS && pair.first >= 0;
    }
}
