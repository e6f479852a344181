/*
 * Reads and writes the device-wide screen brightness and brightness mode through the content
 * resolver taken at construction, and can also override brightness for one activity window without
 * touching the system setting. System brightness writes are clamped to 0 to 255 first.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 视频播放界面所需要的亮度功能
 */
public class BrightnessHelper {

    private ContentResolver resolver;

    private int brightness = 255;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    public void disableAutoBrightness() {
        try {
            // Only an automatic mode is switched to manual; if the mode setting does not exist,
            // getInt throws SettingNotFoundException, which is printed, and the mode stays as it
            // was.
            if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前系统的亮度[0,255]
     *
     * @return 当前系统的亮度
     */
    public int getSystemBrightness() {
        // Returns 255 when the setting is absent.
        return Settings.System.getInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 设置当前系统的亮度
     *
     * @param value [0,255]
     */
    public void setSystemBrightness(int value) {
        // Out-of-range input is clamped, so 300 is written as 255 and -5 as 0.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
                clampBrightness(value));
    }

    public int getBrightness() {
        return brightness;
    }

    public void setWindowBrightness(float brightness, Activity a) {
        Window window = a.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Applies to this window only; the platform treats 0 to 1 as a fraction of full brightness
        // and a negative value as following the system setting.
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    private int clampBrightness(int brightness) {
        if (brightness < 0) {
            brightness = 0;
        }
        if (brightness > 255) {
            brightness = 255;
        }
        return brightness;
    }
}
