/*
 * Accepts any item whose position is zero or more, ignoring both views and the time the item was
 * queued.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposurePolicy;

/**
 * 根据位置上报规则
 */
public class PositionExposurePolicy implements ExposurePolicy {
    @Override
    public boolean isCanExposure(Pair<Integer, Long> exposureItem, View itemView, View container) {
        return exposureItem.first >= 0;
    }
}
