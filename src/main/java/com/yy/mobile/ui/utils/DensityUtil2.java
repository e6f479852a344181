package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.util.ScreenUtil;

/**
 * The UI's dp-to-pixel and status-bar helpers; the work is done by com.yy.mobile.util's
 * DensityUtil2 and ScreenUtil.
 */
public class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dip2pixel(Context context, float dp) {
        return com.yy.mobile.util.DensityUtil2.dip2px(context, dp);
    }

    /**
     * The system's status bar height in pixels; the context is not needed for it.
     */
    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight();
    }
}
