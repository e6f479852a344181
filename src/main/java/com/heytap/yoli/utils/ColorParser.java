/*
 * Turns color strings into ARGB ints with Color.parseColor, falling back to a caller-given color,
 * or to the app's red_default resource, when the string is empty or cannot be parsed.
 */
package com.heytap.yoli.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.app_instance.AppContextHolder;

public class ColorParser {
    private static final String TAG = ColorParser.class.getSimpleName();

    /**
     * 获取一个规定的颜色的值。
     *
     * @param color 原始的颜色字符串，如果为空或者解析不出来，那么将会用默认的红色来展示。
     * @return 一个颜色的int值。
     */
    public static int parseColor(String color) {
        Resources resources = AppContextHolder.getInstance().getAppContext().getResources();
        // The fallback is read from the application context's resources on every call, so
        // AppContextHolder must already hold a context.
        return parseColorOrDefault(color, resources.getColor(R.color.red_default));
    }

    /**
     * 获取一个明确的颜色的值，如果没有请用默认值进行填充。
     *
     * @param color 原始的颜色字符串，如果为空或者解析不出来，那么将会用默认值。
     * @param defaultColor 默认值
     * @return 一个颜色的int值。
     */
    public static int parseColorOrDefault(String color, int defaultColor) {
        try {
            if (!TextUtils.isEmpty(color)) {
                return Color.parseColor(color);
            }
        } catch (Exception e) {
            // Parse errors are logged here and fall through to defaultColor; an empty string skips
            // parsing and logs nothing.
            CommonLog.e(TAG, "parseColor", e);
        }
        return defaultColor;
    }
}
