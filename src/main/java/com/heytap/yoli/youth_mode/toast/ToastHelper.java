/*
 * Shows a toast only when LifecycleUtils.checkLifecycleIsAtLeastResumed passes for the activity.
 * Toast.LENGTH_LONG maps to a long toast and any other duration to a short one.
 */
package com.heytap.yoli.youth_mode.toast;

import android.app.Activity;
import android.widget.Toast;

import com.heytap.mid_kit.common.utils.ToastUtils;

public class ToastHelper {
    public static void makeTextAndShow(Activity context, int resId, int duration) {
        if (!LifecycleUtils.checkLifecycleIsAtLeastResumed(context)) {
            return;
        }
        ToastUtils.showToast(context, resId, duration == Toast.LENGTH_LONG);
    }
}
