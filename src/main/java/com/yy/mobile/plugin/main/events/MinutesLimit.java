/*
 * Immutable holder for an int result, a maximum and a minimum minute count, and a persions count.
 */
package com.yy.mobile.plugin.main.events;

public final class MinutesLimit {
    private final int mResult;
    private final int maxMinutes;
    private final int minMinutes;
    private final int persions;

    /**
     * Nothing checks that minMin is at most maxMin; for example (0, 5, 10, 3) is stored as is,
     * with the minimum of 10 above the maximum of 5.
     */
    public MinutesLimit(int result, int maxMin, int minMin, int persion) {
        this.mResult = result;
        this.maxMinutes = maxMin;
        this.minMinutes = minMin;
        this.persions = persion;
    }

    public int getResult() {
        return mResult;
    }

    public int getMaxMinutes() {
        return maxMinutes;
    }

    public int getMinMinutes() {
        return minMinutes;
    }

    public int getPersions() {
        return persions;
    }
}
