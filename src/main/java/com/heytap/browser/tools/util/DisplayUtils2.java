/*
 * Static helpers that read and change display state: window brightness, screen size and rotation,
 * status and navigation bar heights, whether the screen is off or locked, multi-window position,
 * and a system feature for irregular-shaped screens. Several results are cached in static fields
 * on first use and never reset for the life of the process: the screen size, a positive status bar
 * height, the navigation bar height and the feature flag. The screen size cache is stored short
 * side first, so it stays valid after rotation, and each call reorients a fresh copy. No call
 * order is required, because each getter fills its own cache lazily.
 */
package com.heytap.browser.tools.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.browser.tools.BrandConstants;

import java.lang.reflect.Method;

public class DisplayUtils2 {

    //异形屏特性检测缓存：-1 未检测，1 支持，0 不支持
    private static int heteromorphismState = -1;

    public static void setBrightness(Activity activity, int light) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0..255 scale onto the window's 0.0..1.0 brightness override, so 128 becomes
        // about 0.502. The value is used as given, so the caller keeps light in 0..255. Only this
        // window changes; the system setting is untouched.
        lp.screenBrightness = light / 255.0f;
        window.setAttributes(lp);
    }

    public static int getScreenBrightness(Context context) {
        // 255 is returned when the setting cannot be read, because any exception is swallowed.
        int nowBrightnessValue = 255;
        try {
            nowBrightnessValue = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
        }
        return nowBrightnessValue;
    }

    /**
     * 获取设备屏幕的宽度
     */
    public static int getDisplayWidth(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static int[] screenSizeCache = null;

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    public static int[] getScreenSize(Context context) {
        // Defaults to portrait order, {short side, long side}, whatever the current orientation.
        return getScreenSize(context, true);
    }

    public static int[] getScreenSize(Context context, boolean WithPortrait) {
        if (screenSizeCache == null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            try {
                Class dClass = Class.forName("android.view.Display");
                // getRealMetrics is reached by reflection and reports the full physical display;
                // if the lookup or the call fails, the app's resource metrics are used instead.
                Method method = dClass.getMethod("getRealMetrics", new Class[]{
                        DisplayMetrics.class
                });
                method.invoke(display, displayMetrics);
            } catch (Exception ex) {
                displayMetrics = context.getResources().getDisplayMetrics();
            }

            // Normalizes to short side first: real metrics of 2340x1080 taken in landscape give a
            // cache of {1080, 2340}, the same as in portrait.
            int widthPixels = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            int heightPixels = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            screenSizeCache = new int[]{widthPixels, heightPixels};
        }
        // The sides are swapped only when WithPortrait is false and the configuration is not
        // portrait, giving for example {2340, 1080}. A new array is returned each time, so callers
        // cannot alter the cache.
        if (WithPortrait || isPortrait(context)) {
            return new int[]{screenSizeCache[0], screenSizeCache[1]};
        } else {
            return new int[]{screenSizeCache[1], screenSizeCache[0]};
        }
    }

    /**
     * 判断当前屏幕方向是否为竖屏
     */
    public static boolean isPortrait(Context context) {
        final Configuration config = context.getResources().getConfiguration();
        // A missing configuration counts as portrait, while square or undefined orientations count
        // as not portrait.
        return config == null || config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a WindowManager the rotation is inferred from the configuration: landscape
            // reports ROTATION_90, and anything else reports ROTATION_0.
            return !DisplayUtils2.isPortrait(context) ? Surface.ROTATION_90 : Surface.ROTATION_0;
        }
        Display display = wm.getDefaultDisplay();
        return display.getRotation();
    }

    public static boolean isFullScreen(Window window) {
        // True only when the FLAG_FULLSCREEN bit is set in this window's layout flags; system UI
        // visibility flags are not consulted.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    private static int statusBarHeight = 0;


    public static int getStatusBarHeight(Context context) {
        // Only a positive height counts as cached, so a zero result is measured again on the next
        // call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        if (context instanceof Activity) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // frame.top is taken as the height; a value of 0 or less falls through to the platform
            // dimension below.
            statusBarHeight = frame.top;
        }

        if (statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeightFromRes(context);
        }
        return statusBarHeight;
    }

    private static int getStatusBarHeightFromRes(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // 38 px is the fixed fallback when the platform does not define status_bar_height.
            statusBarHeight = 38;
        }
        return statusBarHeight;
    }

    private static int navBarHeight = 0;
    private static boolean navBarHeightCached = false;

    public static int getNavigationBarHeight(Context context) {
        // Unlike the status bar height, this result is cached even when it is 0, so a device
        // reported as having no navigation bar is never checked again.
        if (!navBarHeightCached) {
            navBarHeight = getNavigationBarHeightFromRes(context);
            navBarHeightCached = true;
        }
        return navBarHeight;
    }

    public static boolean isNavigationBarHide() {
        // True only for the exact value "1"; a null from a failed property read gives false.
        return "1".equals(SystemPropertyUtils.get(BrandConstants.NAVIGATION_BAR_HIDE_PROPERTY));
    }

    private static int getNavigationBarHeightFromRes(Context context) {
        // Below API 14, or when a hardware menu key is present, the navigation bar is treated as
        // absent and 0 is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || ViewConfiguration.get(context).hasPermanentMenuKey()) {
            return 0;
        }

        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // 76 px is used when the platform does not define navigation_bar_height.
            statusBarHeight = 76;
        }
        return statusBarHeight;

    }

    /**
     * 判断屏幕锁屏或者息屏
     *
     * @param context
     * @return true  表示屏幕锁屏或者息屏
     * false 表示屏幕正常状态
     */
    public static boolean isScreenOffOrLocked(Context context) {
        //如果为true，则表示屏幕“亮”了，否则屏幕“暗”了
        boolean isScreenOn = false;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        isScreenOn = pm.isScreenOn();
        // A screen that is off counts as off-or-locked without the keyguard being consulted.
        if (!isScreenOn) {
            return true;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        //如果为true，则表示屏幕“锁定”了
        boolean isLocked = false;
        // Once the screen is known to be on, the result depends only on whether the keyguard is
        // restricting input.
        isLocked = keyguardManager.inKeyguardRestrictedInputMode();
        if (isLocked) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前Activit是否为多窗口模式
     */
    public static boolean isInMultiWindowMode(Activity activity) {
        // Multi-window mode exists from API 24, so earlier versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Activit是否已经从非多窗口模式进入多窗口模式，且在屏幕下方
     */
    public static boolean isBelowOfScreen(Activity activity) {
        View contentView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (contentView == null) {
            return false;
        }
        if (!isInMultiWindowMode(activity)) {
            return false;
        }
        //通过decorView的y坐标是否为0来判断
        int[] location = new int[2];
        // The lower window in a split has a decor view that starts below y 0, so any nonzero top
        // means the activity is not at the top edge.
        contentView.getLocationOnScreen(location);

        return location[1] != 0;
    }

    /**
     * 判断是否为异形屏
     */
    public static boolean isHeteromorphismScreen(Context context) {
        if (heteromorphismState == -1) {
            // The package manager is asked only once per process, and the answer is kept in
            // heteromorphismState.
            heteromorphismState = context.getPackageManager().hasSystemFeature(BrandConstants.HETEROMORPHISM_FEATURE) ? 1 : 0;
        }
        return heteromorphismState == 1;
    }

}
