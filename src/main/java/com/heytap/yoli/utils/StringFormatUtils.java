/*
 * Formats string resources with arguments. When formatting throws, it logs the resource name and
 * returns the raw, unformatted resource string instead of propagating the error.
 */
package com.heytap.yoli.utils;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;

/**
 * 由于资源对应的占位符无法固定，因此利用了异常判断是否语句占位符是否有误
 */
public class StringFormatUtils {

    private static final String TAG = "StringFormatUtils";

    public static String getString(Context context, int stringId, Object... args) {
        String result;
        try {
            result = context.getResources().getString(stringId, args);
        } catch (Exception e) {
            CommonLog.e(TAG,"getString " + context.getResources().getResourceName(stringId) + "-> error :" + e.toString());
            result = context.getResources().getString(stringId);
        }
        return result;
    }


    /**
     * Same fallback as getString, but formats through String.format, which uses the default
     * locale.
     */
    public static String format(Context context, int stringId, Object... args) {
        String result;
        try {
            result = String.format(context.getString(stringId),args);
        } catch (Exception e) {
            CommonLog.e(TAG, "format " + context.getResources().getResourceName(stringId) + "-> error :" + e.toString());
            result = context.getResources().getString(stringId);
        }
        return result;
    }
}
