/*
 * Makes an activity's window edge-to-edge, with content drawn behind a transparent status bar. It
 * then picks the status bar icon style and the navigation bar color. Both enable methods run the
 * same steps and differ only in the arguments they pass to the two bar helpers.
 */
package com.heytap.yolilivetab.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.yolilivetab.R;

public class ImmersiveUtils {
    private static final String TAG = "ImmersiveUtils";

    /**
     * Returns false only for a null activity. A null window still returns true, with nothing
     * changed. Both bars follow the current night-mode state.
     */
    public static boolean enableImmersiveMode(Activity activity) {
        if (activity == null) {
            return false;
        }

        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            window.setStatusBarColor(Color.TRANSPARENT);

            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar while
            // the insets stay fixed. This call replaces any system UI flags set earlier on the
            // decor view.
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(flag);
            boolean isDarkMode = NearDarkModeUtil.isNightMode(activity);
            invertStatusBarColor(decorView, isDarkMode);
            setNavigationBarColor(window, isDarkMode);
        }
        return true;
    }

    /**
     * Ignores night mode. The status bar is always inverted, and the navigation bar always gets
     * the light color resource.
     */
    public static boolean enableImmersiveModeWhite(Activity activity) {
        if (activity == null) {
            return false;
        }

        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            window.setStatusBarColor(Color.TRANSPARENT);

            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(flag);
            invertStatusBarColor(decorView, true);
            setNavigationBarColor(window, false);
        }
        return true;
    }

    public static void invertStatusBarColor(View decor, boolean inverted) {
        StatusBarUtils.invertStatusBar(decor, inverted);
    }

    /**
     * Chooses the dark or light color resource from the flag. Below API 24 (N) nothing is changed.
     */
    public static void setNavigationBarColor(Window window, boolean isDarkMode) {
        Context context = window.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int resId = isDarkMode ? R.color.live_normal_navigation_bar_dark_color
                    : R.color.live_normal_navigation_bar_color_light_night;
            window.setNavigationBarColor(context.getResources().getColor(resId));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Returns true only when the color was applied. It returns false for a null window or for API
     * below 24.
     */
    public static boolean setNavigationBarColor(Window window, @ColorInt int color) {
        if (window == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.setNavigationBarColor(color);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        } else {
            return false;
        }
    }
}
