/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body. A subclass then
 * implements only the activity events it reacts to. Being abstract, the class itself is never
 * instantiated.
 */
package com.duowan.qa.ybug.bugInterface;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that do nothing, so a subclass overrides only the events it needs.
 */
public abstract class LifecycleCallbackApi14 implements Application.ActivityLifecycleCallbacks {
    /**
     * savedInstanceState is null when the activity starts fresh and non-null when it is recreated
     * from saved state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
    }
}
