package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Brightness in levels of 0 to 255, as the slide panel's seek bar and its preference keep it.
 */
public class BrightnessUtil {
    private static final float MAX_BRIGHTNESS = 255f;

    /**
     * The system brightness level; 255 when the setting can not be read.
     */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) MAX_BRIGHTNESS);
    }

    /**
     * Sets the activity window's brightness; the system setting is left as it is.
     */
    public static void setBrightness(Activity activity, int level) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = level / MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(lp);
    }
}
