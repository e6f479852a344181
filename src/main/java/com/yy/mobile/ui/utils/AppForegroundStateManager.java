package com.yy.mobile.ui.utils;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells whether the app is in the foreground: it is while at least one of its activities that
 * reported itself visible (started) has not yet reported itself not visible (stopped).
 */
public class AppForegroundStateManager {

    private static final AppForegroundStateManager INSTANCE = new AppForegroundStateManager();

    private final Set<Activity> mVisible = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static AppForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityVisible(Activity activity) {
        if (activity != null) {
            mVisible.add(activity);
        }
    }

    public synchronized void onActivityNotVisible(Activity activity) {
        mVisible.remove(activity);
    }

    public synchronized boolean isAppInForeground() {
        return !mVisible.isEmpty();
    }
}
