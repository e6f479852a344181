/*
 * Formats string resources with arguments. When formatting throws, it logs the resource name and
 * returns the unformatted resource text.
 */
package com.heytap.yoli.utils;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;

public class ResourceStrings {
    private final static String TAG = "StringFormatUtils";

    public static String getStringWithArgs(Context context, int resId, Object... args) {
        String text;

        try {
            // Resources.getString formats with the configuration's locale.
            text = context.getResources().getString(resId, args);
        } catch (Exception e) {
            CommonLog.e(TAG, "getString " + context.getResources().getResourceName(resId) +
                    "-> error :" + e.toString());
            text = context.getResources().getString(resId);
        }

        return text;
    }

    public static String formatResourceString(Context context, int resId, Object... args) {
        String text;
        try {
            // String.format without a locale uses the JVM default locale, which may differ from
            // getStringWithArgs.
            text = String.format(context.getString(resId), args);
        } catch (Exception e) {
            CommonLog.e("StringFormatUtils", "format " + context.getResources().getResourceName(resId) +
                    "-> error :" + e.toString());
            text = context.getResources().getString(resId);
        }
        return text;
    }
}
