package com.heytap.longvideo.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the application that long video runs in. The host hands it in through
 * LongVideoSDK.initialize; from then on the activity stack of AppManagerHolder follows the
 * activities that are created and destroyed.
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    public static synchronized void setApplication(Application application) {
        if (sInstance == application) {
            return;
        }
        sInstance = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManagerHolder.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
                AppManagerHolder.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * The application handed to setApplication. Long video must be initialized first.
     */
    public static Application getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("LongVideoSDK.initialize has not run");
        }
        return sInstance;
    }
}
