/*
 * Accepts an item once its view's top is at most 90% of its height above the window top, for
 * example no lower than -180 for a 200 px view, and more than a second after it was queued. Null
 * inputs and negative positions fail.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposurePolicy;

/**
 * item可视区域曝光策略
 */
@Deprecated
public class VisibleAreaExposurePolicy implements ExposurePolicy {
    private static final int EXPOSE_DELAY_MILLIS = 1000;//1s钟
    @Override
    public boolean isCanExposure(Pair<Integer, Long> exposureItem, View itemView, View container) {
        if (exposureItem == null || exposureItem.first < 0 || itemView == null || container == null) {
            return false;
        }
        int[] location = new int[2];
        itemView.getLocationInWindow(location);
        int itemBottom = location[1];

        int containerTop = (int) (0 - itemView.getHeight() * 0.9f);
        return itemBottom >= containerTop && System.currentTimeMillis() - exposureItem.second > EXPOSE_DELAY_MILLIS;

    }
}
