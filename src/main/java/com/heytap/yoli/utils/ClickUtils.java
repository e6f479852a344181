package com.heytap.yoli.utils;

/**
 * Guards against repeated taps. Both checks use mid_kit's ClickUtils, so they share its record of
 * the last accepted click.
 */
public class ClickUtils {
    private static final long DOUBLE_CLICK_INTERVAL_MS = 500;

    /**
     * True when the previous accepted click was less than 500 ms ago.
     */
    public static boolean isDoubleClick() {
        return isRepeatClick(DOUBLE_CLICK_INTERVAL_MS);
    }

    /**
     * True when the previous accepted click was less than intervalMs ago.
     */
    public static boolean isRepeatClick(long intervalMs) {
        return com.heytap.mid_kit.common.utils.ClickUtils.isFastClick(intervalMs);
    }
}
