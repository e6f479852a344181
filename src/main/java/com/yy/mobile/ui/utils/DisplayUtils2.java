/*
 * Static forwarding methods with no state: dip2px and px2dip go to
 * com.yy.mobile.util.DensityUtil2, and the rest go to com.yy.mobile.util.DisplayUtils2. Each
 * result is exactly what those return.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.util.DensityUtil2;

/**
 * The UI's dp/pixel and screen-size helpers; the work is done by com.yy.mobile.util's
 * DisplayUtils2 and DensityUtil2.
 */
public class DisplayUtils2 {

    /**
     * Private, so the class is only used through its static methods.
     */
    private DisplayUtils2() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return DensityUtil2.px2dip(context, px);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return com.yy.mobile.util.DisplayUtils2.convertDpToPixel(dp, context);
    }

    public static int getScreenWidth(Context context) {
        return com.yy.mobile.util.DisplayUtils2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.yy.mobile.util.DisplayUtils2.getScreenHeight(context);
    }
}
