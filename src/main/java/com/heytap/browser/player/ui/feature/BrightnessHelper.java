/*
 * Reads and writes the system-wide screen brightness setting through the content resolver taken at
 * construction, keeping written values within 0 to 255, and can switch automatic brightness to
 * manual. It can also change brightness for a single activity window through its layout
 * attributes, which leaves the system setting unchanged.
 */
package com.heytap.browser.player.ui.feature;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 调节屏幕亮度的工具类
 */
public class BrightnessHelper {

    private ContentResolver resolver;
    private int maxBrightness = 255;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 禁用自动亮度
     */
    public void disableAutoBrightness() {
        try {
            // Only automatic mode is switched. If the mode setting is missing, the exception is
            // printed and nothing changes.
            if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int getBrightness() {
        // Returns 255 when the brightness setting is absent.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public void setBrightness(int brightness) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, clampBrightness(brightness));
    }

    public int getMaxBrightness() {
        return maxBrightness;
    }

    public void setWindowBrightness(float brightness, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Android reads this float as 0 to 1, and a negative value falls back to the system
        // brightness.
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * For example, -5 becomes 0, 300 becomes 255 and 128 passes through unchanged.
     */
    private int clampBrightness(int brightness) {
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > 255) {
            brightness = 255;
        }
        return brightness;
    }
}
