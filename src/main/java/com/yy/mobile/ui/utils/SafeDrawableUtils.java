/*
 * Loads a drawable by resource id from the application context. It returns null instead of
 * throwing when the id is 0 or loading fails, and it logs the exception first.
 */
package com.yy.mobile.ui.utils;

import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class SafeDrawableUtils {

    private static final String TAG = "SafeDrawableUtils";

    public static Drawable getDrawable(int resId) {
        if (resId == 0) return null;
        try {
            return BasicConfig.getInstance().getAppContext().getResources().getDrawable(resId);
        } catch (Exception e) {
            MLog.error(TAG, "get drawable res = " + resId, e);
        }
        return null;
    }

}
