/*
 * Contract for deciding whether a tracked item counts as exposed.
 */
package com.heytap.live.common_business.exposure;

import android.util.Pair;
import android.view.View;

public interface ExposureChecker {
    boolean check(Pair<Integer, Long> pair, View itemView, View parentView);
}
