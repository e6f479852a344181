/*
 * An enum singleton that holds the activity most recently created or resumed, once init has
 * registered its lifecycle tracker on the application. It holds that activity through a weak
 * reference, so a finished activity can still be garbage collected. The other methods forward
 * callback registration to the stored application and do nothing until init has stored one.
 */
package com.yy.mobile.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the application and the activity last resumed, and passes activity lifecycle callbacks
 * on to the application. init() is called once at start.
 */
public enum YYActivityManager {

    INSTANCE;

    private Application application;
    /**
     * Starts as an empty reference rather than null, so get() can always be called without a null
     * check.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the one held; destroying an older
            // activity in the back stack leaves the current one in place.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    };

    public static void init(Application app) {
        // Calling init again with the same application does nothing, so the tracker is not
        // registered twice; a different application is stored and gets the tracker registered on
        // it.
        if (app != null && INSTANCE.application != app) {
            INSTANCE.application = app;
            app.registerActivityLifecycleCallbacks(INSTANCE.tracker);
        }
    }

    public Application getApplication() {
        return application;
    }

    /** The activity last created or resumed and not yet destroyed, or null. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        if (application != null && callbacks != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        if (application != null && callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
