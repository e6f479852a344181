/*
 * Each method rounds with Math.round, so 10 dp at density 1.5 gives 15 px.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to whole pixels (rounded), by a context's display metrics or, without one, the system's.
 */
public class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dip(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so sp grows with that setting while
        // dp does not.
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Without a context, the density comes from the system resources rather than from any
     * context's configuration.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
