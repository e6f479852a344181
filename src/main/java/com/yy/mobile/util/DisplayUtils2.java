/*
 * Unlike DensityUtil2, the dp conversions return unrounded floats, so 3 dp at density 1.5 is 4.5.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels, and gives the screen size, from a context's display metrics.
 */
public class DisplayUtils2 {

    private DisplayUtils2() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Width in pixels for the current orientation. It swaps with getScreenHeight when the device
     * rotates.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height in pixels, read from the same display metrics as the width.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
