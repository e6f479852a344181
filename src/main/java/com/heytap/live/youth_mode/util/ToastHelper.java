/*
 * Shows a toast from a string resource only while the given activity is at least resumed, and
 * drops it otherwise.
 */
package com.heytap.live.youth_mode.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.heytap.live.app_instance.toast.ToastUtils;

public class ToastHelper {
    /**
     * 安全toast的提示
     */
    public static void makeTextAndShow(Activity activity, @StringRes int tips, int duration) {
        if (!ActivityLifecycleUtils.checkLifecycleIsAtLeastResumed(activity)) {
            return;
        }
        // Only LENGTH_LONG gives a long toast; any other duration is short.
        ToastUtils.showToast(activity, tips, duration == Toast.LENGTH_LONG);
    }
}
