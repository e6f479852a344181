/*
 * Makes an Activity draw under a transparent status bar, then sets the status-bar contrast and the
 * navigation-bar color, either following the system night mode or forcing the light choice. Both
 * entry points add the system-bar flag and layout flags, then delegate to invertStatusBarColor and
 * the boolean setNavigationBarColor; a separate int overload sets any navigation-bar color.
 */
package com.heytap.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.heytap.live.R;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;

/**
 * 设置沉浸式的Utils
 */

public class ImmersiveUtils {

    private static final String TAG = "ImmersiveUtils";

    /**
     * 设置沉浸式
     */
    public static boolean enableImmersiveMode(Activity activity) {
        // Returns false only for a null activity; a null window still returns true although
        // nothing changes.
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return true;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend beneath the status bar and LAYOUT_STABLE keeps the
        // reported insets steady; this call replaces any other system UI flags the decor view had.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // In night mode both helpers receive true, which selects the dark navigation bar color.
        boolean nightMode = NearDarkModeUtil.isNightMode(activity);
        invertStatusBarColor(decorView, nightMode);
        setNavigationBarColor(window, nightMode);
        return true;
    }

    /**
     * 设置亮色沉浸式
     */
    public static boolean enableLightImmersiveMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return true;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        window.setStatusBarColor(Color.TRANSPARENT);

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Fixed values ignore night mode: the status bar is always inverted and the navigation bar
        // takes the light/night color resource.
        invertStatusBarColor(decorView,true);
        setNavigationBarColor(window,false);
        return true;
    }


    public static void invertStatusBarColor(View decorView, boolean isInverse) {
        StatusBarUtil.invertStatusBar(decorView,isInverse);
    }

    /**
     * Unlike the int overload this reports nothing and a null window fails at getContext; below
     * API 24 it does nothing.
     */
    public static void setNavigationBarColor(Window window, boolean isInverse) {
        Context context = window.getContext();
        if (Build.VERSION.SDK_INT >= 24) {
            // true picks the dark navigation color resource, false the light/night one.
            int barColor = isInverse ? context.getResources().getColor(R.color.live_normal_navigation_bar_dark_color)
                    : context.getResources().getColor(R.color.live_normal_navigation_bar_color_light_night);
            window.setNavigationBarColor(barColor);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * 设置导航栏背景色
     */
    public static boolean setNavigationBarColor(Window window, @ColorInt int color) {
        if (window == null) {
            return false;
        }
        // False is returned both for a null window and below API 24, so the caller cannot tell the
        // two cases apart.
        if (Build.VERSION.SDK_INT >= 24) {
            window.setNavigationBarColor(color);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        }
        return false;
    }
}
