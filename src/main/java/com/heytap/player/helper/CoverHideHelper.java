/*
 * Picks a delay for hiding the video cover from the device performance tier.
 */
package com.heytap.player.helper;

import com.heytap.player.config.DevicePerformance;

public class CoverHideHelper {
    private static final int FRAME_INTERVAL = 16;

    private CoverHideHelper() {
    }

    // Cover hide delay in milliseconds, based on the device performance
    public static long getCoverHideTimeByDevices() {
        // Checks run from the slowest tier up, so a device matching several tiers gets the longest
        // delay; faster devices get 0.
        if (DevicePerformance.isVeryLowPerformanceDevices()) {
            return 240;
        }
        if (DevicePerformance.isLowPerformanceDevices()) {
            return 128;
        }
        if (DevicePerformance.isMiddlePerformanceDevices()) {
            return 64;
        }
        return 0;
    }

}
