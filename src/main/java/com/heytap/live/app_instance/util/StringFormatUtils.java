/*
 * Formats string resources with arguments. If formatting throws, the error and the resource name
 * are logged and the unformatted resource string is returned instead.
 */
package com.heytap.live.app_instance.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.heytap.browser.yoli.log.LogFacade;

public class StringFormatUtils {
    public static String getString(Context context, int resId, Object... args) {
        String value;
        try {
            value = context.getResources().getString(resId, args);
        } catch (Exception e) {
            LogFacade.e("StringFormatUtils", "getString " + context.getResources().getResourceName(resId) + "-> error :" + e.toString());
            value = context.getResources().getString(resId);
        }
        return value;
    }

    public static String format(Context context, @StringRes int resId, Object... args) {
        String value;
        try {
            // A mismatched argument, such as %d given a String, throws IllegalFormatException and
            // ends up in the fallback.
            value = String.format(context.getString(resId), args);
        } catch (Exception e) {
            LogFacade.e("StringFormatUtils", "format " + context.getResources().getResourceName(resId) + "-> error :" + e.toString());
            value = context.getResources().getString(resId);
        }
        return value;
    }
}
