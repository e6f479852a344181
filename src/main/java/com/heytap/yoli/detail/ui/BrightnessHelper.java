package com.heytap.yoli.detail.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessHelper {
    private int brightness = 255;
    private ContentResolver resolver;

    /**
     * Construct BrightnessHelper by passing the context
     * whose content resolver will be used
     *
     * 构建BrightnessHelper
     *
     * @param context 任意有效的上下文
     */
    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Disable automatic screen brightness
     * if it's enabled
     * It will change values in Settings.System
     *
     * 禁止对亮度的自动控制
     * 如果有的话
     *
     * 它将
     * 更改Settings.System中的值
     */
    public void disableAutoBrightness() {
        int autoBrightness;
        try {
            autoBrightness = Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE);

            if (autoBrightness ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

                Settings.System.putInt(resolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get current screen brightness
     *
     * 获取当前屏幕亮度
     *
     * @return 当前屏幕亮度
     */
    public int getScreenBrightness() {
        return Settings.System.getInt(
                resolver,
                Settings.System.SCREEN_BRIGHTNESS,
                255);
    }

    /**
     * Set screen brightness
     *
     * 设置屏幕亮度
     *
     */
    public void setScreenBrightness(int brightness) {
        this.brightness = clampBrightness(brightness);
        Settings.System.putInt(
                resolver,
                Settings.System.SCREEN_BRIGHTNESS,
                this.brightness
        );
    }

    /**
     * Get current brightness
     *
     * 获取当前的亮度
     *
     * @return Scale between  0 and 255
     * 0至255之间的大小
     */
    public int getBrightness() {
        return brightness;
    }

    /**
     * Change screen brightness for specified window
     *
     * 更改指定窗口的屏幕亮度
     *
     */
    public void applyWindowBrightness(float value, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.screenBrightness = value;
        window.setAttributes(layoutParams);
    }

    /**
     * Helper method to filter brightness values
     *
     * 过滤亮度值的帮助方法
     *
     * @param brightness 输入的亮度值
     * @return 限制在0至255之间的亮度值
     */
    private int clampBrightness(int brightness) {
        if (brightness < 0)
            brightness = 0;
        else if (brightness > 255)
            brightness = 255;
        return brightness;
    }

}
