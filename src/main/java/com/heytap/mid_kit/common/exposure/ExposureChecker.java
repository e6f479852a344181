/*
 * Decides per item whether it counts as exposed, given an integer-and-long pair, the item view and
 * the list view.
 */
package com.heytap.mid_kit.common.exposure;

import android.util.Pair;
import android.view.View;

public interface ExposureChecker {
    boolean check(Pair<Integer, Long> pair, View itemView, View rv);
}
