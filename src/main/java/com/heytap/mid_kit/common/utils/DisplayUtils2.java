/*
 * Converts between dp, sp and pixels using the display metrics of a given Context or Resources.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils2 {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 1.5 is 1.5, which gives 2 px.
        return Math.round(dpValue * scale); // 四舍五入取整
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2pxForResources(Resources resources, float dpValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = resources.getDisplayMetrics().density;
        return Math.round(dpValue * scale); // 四舍五入取整
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Not rounded: 3 px at density 2.0 gives 1.5 dp.
        return (pxValue / scale);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity also reflects the user's font size setting, so the same sp value can map
        // to different pixel counts.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(spValue * fontScale);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(pxValue / fontScale);
    }
}
