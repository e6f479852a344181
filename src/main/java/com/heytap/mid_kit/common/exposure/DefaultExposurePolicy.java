/*
 * Accepts an entry whenever its position is zero or greater, ignoring the view, the parent and the
 * time.
 */
package com.heytap.mid_kit.common.exposure;

import android.util.Pair;
import android.view.View;

public class DefaultExposurePolicy implements ExposurePolicy {
    @Override
    public boolean isCanExposure(Pair<Integer, Long> itemViewPair, View view, View parent) {
        return itemViewPair.first >= 0;
    }
}
