/*
 * Holds shared timing state in static fields, in milliseconds since the epoch. newState clears all
 * three timestamps and then records the click time, while reset only clears them.
 */
package com.utils;

public class RecStatHelper {
    public static final String TAG = "RecStatHelper";

    public static final String playTag = TAG + ".Play";

    public static final String docTag = TAG + ".Doc";

    public static final String exposeTag = TAG + ".Expose";

    public static long clickTime;
    public static long firstRenderTime;
    public static long lastRenderTime;

    public static void newState() {
        reset();
        clickTime = System.currentTimeMillis();
    }

    public static void reset() {
        clickTime = 0;
        lastRenderTime = 0;
        firstRenderTime = 0;
    }

}
