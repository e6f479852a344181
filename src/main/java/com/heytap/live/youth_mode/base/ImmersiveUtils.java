/*
 * Puts an Activity window into an edge-to-edge layout with a transparent status bar, then
 * delegates the status-bar icon colour to StatusBarHelper and sets the navigation bar colour. The
 * two navigation-bar overloads apply a colour only on API 24 (N) and above.
 */
package com.heytap.live.youth_mode.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.heytap.live.plugin.youthmode.R;

/**
 * 全屏沉浸式模式
 */
public class ImmersiveUtils {

    private static final String TAG = "ImmersiveUtils";

    /**
     * Returns false only for a null activity; a null window is skipped and the method still
     * returns true.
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
            // Layout flags let content draw behind the status bar while keeping insets stable when
            // system bars show or hide.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            invertStatusBarColor(decorView, false);
            setNavigationBarColor(window, false);
        }
        return true;
    }

    public static void invertStatusBarColor(final View decorView, boolean invert) {
        StatusBarHelper.invertStatusBar(decorView, invert);
    }

    public static void setNavigationBarColor(Window window, boolean immersive) {
        Context context = window.getContext();
        // Below API 24 this overload changes nothing; otherwise it applies the dark navigation-bar
        // colour from resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.setNavigationBarColor(context.getResources().getColor(R.color.live_normal_navigation_bar_dark_color));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * 为Window设置自定义颜色的导航栏，API 24 以下不做处理.
     *
     * @param window window
     * @param color color
     * @return 是否已设置
     */
    public static boolean setNavigationBarColor(Window window, @ColorInt int color) {
        // Reports false for a null window or a pre-N device, and true only once the colour has
        // been applied.
        if (window == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.setNavigationBarColor(color);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        }
        return false;
    }

}
