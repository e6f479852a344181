/*
 * Treats an item as exposed whenever the pair's Integer, its position, is zero or more.
 */
package com.heytap.mid_kit.common.exposure;

import android.util.Pair;
import android.view.View;

/**
 * Position should always be valid.
 */
public class PositionChecker implements ExposureChecker {

    @Override
    public boolean check(Pair<Integer, Long> pair, View itemView, View rv) {
        return pair.first >= 0;
    }
}
