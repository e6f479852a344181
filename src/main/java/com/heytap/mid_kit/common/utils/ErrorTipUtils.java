/*
 * Builds an error message from an optional string resource id and an optional numeric code, where
 * 0 means absent for either.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.Locale;

/**
 * 错误提示语
 */
public class ErrorTipUtils {
    public static String errorTip(int errorStrId, int errorCode) {
        String errorTip = "";
        if (errorStrId != 0) {
            errorTip = AppContextHolder.getInstance().getAppContext().getResources().getString(errorStrId);
            if (errorCode != 0) {
                // The code is appended with no separator: a resource reading "Error " with code
                // 500 gives "Error 500".
                errorTip = String.format(Locale.getDefault(), "%s%d", errorTip, errorCode);
            }
            return errorTip;
        } else {
            // With no resource only the code is left, so (0, 0) yields "0".
            return errorCode + "";
        }
    }
}
