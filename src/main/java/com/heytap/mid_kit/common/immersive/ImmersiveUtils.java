/*
 * Switches an activity's window to edge-to-edge drawing behind a transparent status bar, and sets
 * the status-bar text and navigation-bar colors to suit the theme. Both enable methods return
 * false only for a null activity; with a null window they change nothing but still return true.
 * enableImmersiveMode follows the app's night mode. enableImmersiveModeWhite always passes true to
 * the status-bar inverter and uses the light navigation color.
 */
package com.heytap.mid_kit.common.immersive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.compat.StatusBarInverter;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

/**
 * 沉浸式模式工具类
 *
 */
public class ImmersiveUtils {
    private static final String TAG = "ImmersiveUtils";

    public static boolean enableImmersiveMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if(window != null) {
            // setStatusBarColor only takes effect when the window draws its system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View contentView = window.getDecorView();
            //背景全透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // 系统界面仍然可见, 内容可充满全屏
            contentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Night mode decides both the status-bar inversion and the navigation-bar color.
            boolean blackMode = AppUtilsVideo.isNightMode(activity);
            invertStatusBarColor(contentView, blackMode);
            setNavigationBarColor(window,blackMode);


        }
        return true;
    }

    public static boolean enableImmersiveModeWhite(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if(window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View contentView = window.getDecorView();
            //背景全透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // 系统界面仍然可见, 内容可充满全屏
            contentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            invertStatusBarColor(contentView, true);
            setNavigationBarColor(window,false);
        }
        return true;
    }

    /**
     * 反转状态栏字体颜色
     * @param rootView 背景view
     * @param blackMode 状态栏背景是否是黑色
     */
    public static void invertStatusBarColor(View rootView, boolean blackMode) {
        StatusBarInverter.invertStatusBar(rootView, blackMode);
    }

    public static void setNavigationBarColor(Window window, boolean blackMode){
        // The window must be non-null here; unlike the color overload, this method has no null
        // check.
        Context context = window.getContext();
        // The color is applied only from Android N (API 24); on older versions the call does
        // nothing.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
            int colorId = blackMode ? R.color.normal_navigation_bar_dark_color : R.color.normal_navigation_bar_color_light_night;
            int color = context.getResources().getColor(colorId);
            window.setNavigationBarColor(color);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }

    }


    /**
     * Returns true only when the color was applied, which needs a non-null window and API 24 or
     * higher. Passing a boolean instead of an int selects the resource-based overload.
     */
    public static boolean setNavigationBarColor(Window window, @ColorInt int color){
        if(window == null){
            return false;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            window.setNavigationBarColor(color);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return true;
        }
        return false;
    }
}
