/*
 * Sorts the device into performance tiers by checking whether Build.MODEL contains a series
 * substring, ignoring case. Each tier is tested on its own, so one model can satisfy more than one
 * tier.
 */
package com.heytap.player.config;

import android.os.Build;

public class DevicePerformance {
    private static final String oppoRSeries = "Oppo R";
    private static final String oppoASeries = "OPPO A";
    private static final String oppoA1Series = "OPPO A1";
    private static final String oppoA5Series = "OPPO A5";
    private static final String oppoA7Series = "OPPO A7";
    private static final String oppoA8Series = "OPPO A8";
    private static final String oppoA9Series = "OPPO A9";
    private static final String oppoPSeries = "OPPO P";
    private static final String oppoAceSeries = "Oppo Ace";
    private static final String oppoRenoSeries = "Oppo Reno";
    private static final String oppoFindSeries = "Oppo Find";
    private static final String oppoKSeries = "Oppo K";

    /**
     * Read once at class load; every check compares against this value.
     */
    private static final String MODEL = Build.MODEL;

    private DevicePerformance() {
    }

    public static boolean isVeryLowPerformanceDevices() {
        boolean invalid = isSeries(oppoAceSeries);
        return !invalid && (isSeries(oppoA1Series)
                || isSeries(oppoA5Series)
                || isSeries(oppoA7Series)
                || isSeries(oppoA8Series)
        );
    }

    public static boolean isLowPerformanceDevices() {
        // The Ace substring begins with the A-series substring, so without this exclusion an Ace
        // model would also count as low performance.
        boolean invalid = isSeries(oppoAceSeries);
        return !invalid && isSeries(oppoASeries);
    }

    public static boolean isMiddlePerformanceDevices() {
        return isSeries(oppoPSeries) || isSeries(oppoAceSeries);
    }

    public static boolean isHighPerformanceDevices() {
        // The R substring is a prefix of the Reno one, so Reno models match twice; the result is
        // the same either way.
        return isSeries(oppoFindSeries) || isSeries(oppoRenoSeries) || isSeries(oppoKSeries) || isSeries(oppoRSeries);
    }

    private static boolean isSeries(String id) {
        return MODEL.toLowerCase().contains(id.toLowerCase());
    }
}
