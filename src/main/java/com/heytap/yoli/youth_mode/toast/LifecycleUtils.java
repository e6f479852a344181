package com.heytap.yoli.youth_mode.toast;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleUtils {

    /**
     * True while the activity is alive and resumed, so a toast or dialog shown for it is seen.
     * An activity that is no LifecycleOwner only has to be alive.
     */
    public static boolean checkLifecycleIsAtLeastResumed(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED);
        }
        return true;
    }
}
