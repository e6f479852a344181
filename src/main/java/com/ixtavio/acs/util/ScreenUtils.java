/*
 * Measures the display once and caches it in screenSize as shorter side first, longer side second.
 * Each call returns a new array ordered for the orientation asked for, so callers can change the
 * result without touching the cache.
 */
package com.ixtavio.acs.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {
    private static int[] screenSize = null;

    public static int getScreenWidth(Context context) {
        return getScreenSize(context, true)[0];
    }

    public static int[] getScreenSize(Context context, boolean isPortrait) {
        // The cache is filled on the first call and never refreshed, and the check is
        // unsynchronized.
        if (null == screenSize) {
            int screenWidth = 0;
            int screenHeight = 0;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            try {
                // getRealMetrics is called reflectively; if that fails, the resources' metrics are
                // used instead.
                Method mGetRawH = Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class);
                mGetRawH.invoke(display, displayMetrics);
            } catch (Exception e) {
                displayMetrics = context.getResources().getDisplayMetrics();
            }
            screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            screenHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            screenSize = new int[]{screenWidth, screenHeight};
        }

        // Passing true forces portrait order, so getScreenWidth always returns the shorter side; a
        // 1080x2400 display gives 1080 even in landscape.
        if (isPortrait || isPortrait(context)) {
            return new int[]{screenSize[0], screenSize[1]};
        }

        return new int[]{screenSize[1], screenSize[0]};
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context, true)[1];
    }

    public static boolean isPortrait(Context context) {
        Configuration configuration = context.getResources().getConfiguration();

        // A null configuration counts as portrait.
        return (configuration == null || configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
}
