/*
 * Gives the screen's width and height in pixels, read on each call from the application resources'
 * display metrics, so no Activity is needed.
 */
package com.heytap.longvideo.common.utils;

import android.util.DisplayMetrics;

import com.heytap.longvideo.common.base.BaseApplication;

public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
