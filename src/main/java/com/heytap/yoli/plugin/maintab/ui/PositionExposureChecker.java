/*
 * Counts an item as exposed whenever the pair's first value is zero or greater; the second value
 * and both views are ignored.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposureChecker;

public class PositionExposureChecker implements ExposureChecker {
    @Override
    public boolean check(Pair<Integer, Long> data, View target, View realContainer) {
        return data.first >= 0;
    }
}
