/*
 * Converts between dp, sp and px using the density and scaledDensity from the display metrics of
 * the given Context or Resources.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率，值==> px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5, then 28.
        return Math.round(dpValue * scale);
    }

    public static int dp2px(Resources resource, float dpValue) {
        final float scale = resource.getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * 根据手机的分辨率，值==> dp
     */
    public static float px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Returns the exact quotient as a float, without rounding.
        return pxValue / scale;
    }

    /**
     * 根据手机分辨率，sp值=>px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp sizes change with it while dp
        // sizes do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(spValue * fontScale);
    }

    /**
     * 根据手机分辨率,值==>sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounded to an int; 42 px at a scaledDensity of 3.0 gives 14 sp.
        return Math.round(pxValue / fontScale);
    }

}
