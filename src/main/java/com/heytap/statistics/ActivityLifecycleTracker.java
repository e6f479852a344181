/*
 * Counts started activities and passes each resume and pause to the statistics SDK. When the count
 * drops to zero, the app is treated as backgrounded and an upload begins. One shared instance
 * holds the count.
 */
package com.heytap.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.heytap.statistics.util.Logger2;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private int startedCount;

    public static ActivityLifecycleTracker getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        StatisticsSdk.onResume(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        StatisticsSdk.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Moving from activity A to B starts B before A stops, so the count goes 1→2→1 and no
        // upload runs.
        startedCount--;
        if (isAppInBackground()) {
            Logger2.i("LifeCallBack", "In background: startUpload data");
            StatisticsSdk.startUpload(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private boolean isAppInBackground() {
        return startedCount == 0;
    }


    /**
     * The JVM creates the instance once, when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    }
}
