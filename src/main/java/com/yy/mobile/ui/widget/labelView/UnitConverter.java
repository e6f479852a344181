/*
 * Both methods read the context's display metrics on every call: density for dp, and scaledDensity
 * for sp, which also follows the user's font size.
 */
package com.yy.mobile.ui.widget.labelView;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp / sp 到像素的换算，四舍五入到整数像素。
 */
public class UnitConverter {

    public static int dipToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.625 gives 26.25 + 0.5
        // = 26.75, which becomes 26.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 14 sp at a scaledDensity of 3.0 gives 42.5, which becomes 42.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }
}
