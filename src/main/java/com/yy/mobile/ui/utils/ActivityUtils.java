package com.yy.mobile.ui.utils;

import android.app.Activity;

import com.yy.mobile.util.ActivityUtilsKt;

/**
 * Activity checks for the UI's Java callers; the work is done by com.yy.mobile.util's
 * ActivityUtilsKt.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * False for a null, finishing or destroyed activity.
     */
    public static boolean isActivityValid(Activity activity) {
        return ActivityUtilsKt.isValid(activity);
    }
}
