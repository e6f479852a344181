/*
 * Turns a color string into an int color, falling back to a default when the string is null, empty
 * or unparseable; the one-argument form uses the app's red_default color resource as that default.
 */
package com.heytap.yoli.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.app_instance.AppContextHolder;

public class ColorUtils2 {
    private static final String TAG = "i";

    public static int parseColor(String color) {
        return parseColor(color, AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
    }

    public static int parseColor(String color, int defaultColor) {
        int colorDefault = defaultColor;
        try {
            // Any parse failure is logged and the default is returned instead of an exception.
            if (!TextUtils.isEmpty(color)) {
                colorDefault = Color.parseColor(color);
            }
        } catch (Exception e) {
            CommonLog.e(TAG, "parseColor", e);
        }
        return colorDefault;
    }
}
