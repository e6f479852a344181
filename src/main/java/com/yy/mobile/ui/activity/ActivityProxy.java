/*
 * Wraps one tracked activity with the class of the activity tracked before it and a resumed flag.
 * onResume sets the flag and onPause clears it, so callers can ask whether the wrapped activity is
 * in the foreground.
 */
package com.yy.mobile.ui.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yy.mobile.util.log.MLog;

class ActivityProxy {

    @NonNull
    private final Activity mActivity;
    /**
     * Class of the previously tracked activity; null when nothing was tracked before this proxy
     * was made.
     */
    private final Class<? extends Activity> lastActivityClass;
    private boolean resumed = false;

    ActivityProxy(@NonNull Activity activity, Class<? extends Activity> lastActivityClass) {
        mActivity = activity;
        this.lastActivityClass = lastActivityClass;
    }

    @NonNull
    public Activity getActivity() {
        return mActivity;
    }

    Class<? extends Activity> getLastActivityClass() {
        return lastActivityClass;
    }

    public void onCreate() {
    }

    public void onResume() {
        MLog.info("BaseActivityProxy", "onResume, activity: %s", mActivity);
        resumed = true;
    }

    public void onPause() {
        MLog.info("BaseActivityProxy", "onPause, activity: %s", mActivity);
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

}
