package com.heytap.longvideo.core.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.heytap.longvideo.common.base.BaseApplication;

/**
 * Screen brightness on the 0..255 scale of the system setting: the system's, and the player
 * window's own.
 */
public class BrightnessUtils {
    private static final int MAX = 255;

    private BrightnessUtils() {
    }

    /** The system brightness, 0..255. */
    public static int getBrightness() {
        return Settings.System.getInt(BaseApplication.getInstance().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, MAX / 2);
    }

    public static int getBrightnessMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /** The window's brightness, 0..255; the system's while the window follows it. */
    public static int getWindowBrightness(Window window) {
        float value = window.getAttributes().screenBrightness;
        if (value < 0) {
            return getBrightness();
        }
        return Math.round(value * MAX);
    }

    public static void setWindowBrightness(Window window, int brightness) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = Math.max(0, Math.min(MAX, brightness)) / (float) MAX;
        window.setAttributes(params);
    }
}
