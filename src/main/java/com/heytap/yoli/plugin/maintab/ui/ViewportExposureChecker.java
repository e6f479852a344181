/*
 * Treats an item as exposed when no more than 90% of its height lies above the window's top edge
 * and more than one second has passed since the pair's timestamp. The item's bottom position is
 * not checked.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.util.Pair;
import android.view.View;

import com.heytap.mid_kit.common.exposure.ExposureChecker;

@Deprecated
public class ViewportExposureChecker implements ExposureChecker {
    private static final int EXPOSE_DELAY_MS = 1000;

    @Override
    public boolean check(Pair<Integer, Long> data, View target, View realContainer) {
        if (data != null && data.first >= 0 && target != null && realContainer != null) {
            int[] targetCoord = new int[2];
            target.getLocationInWindow(targetCoord);
            // For example, a 200px item gives -180, so its top may sit up to 180px above the
            // window.
            int areaInWindow = (int) (0 - target.getHeight() * 0.9f);
            boolean validPos = targetCoord[1] >= areaInWindow;
            boolean validTime = System.currentTimeMillis() - data.second > EXPOSE_DELAY_MS;
            return validPos && validTime;
        }
        return false;
    }
}
