/*
 * Keeps one pending Intent and, while it is set, watches activity lifecycles so it can redirect
 * the next activity start to that Intent's target. setLeaveIntent registers the callbacks only for
 * a non-null intent. The intent is cleared, which also unregisters, when the target class itself
 * is created. It is also cleared when a different activity starts, after that activity launches
 * the intent. Either way at most one redirect happens per intent.
 */
package com.yy.mobile.ui.mobilelive;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;

/**
 * <p> some API for leave function.
 */
public enum MobileLiveLeaveManager {
    INSTANCE;

    private static final String TAG = "MobileLiveLeaveManager";
    /**
     * Must carry a component when set, because both callbacks call getComponent() on it without a
     * check.
     */
    private Intent lastLeaveIntent;
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            MLog.info(TAG, "onActivityCreated() called with: activity = [" + activity + "], savedInstanceState = [" + savedInstanceState + "]");
            // The target activity is being created already, so nothing needs redirecting.
            if (lastLeaveIntent != null && activity.getClass().getName().equals(lastLeaveIntent.getComponent().getClassName())) {
                setLeaveIntent(null);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            MLog.info(TAG, "onActivityStarted() called with: activity = [" + activity + "]");
            // 若启动的不是lastLeaveIntent里面的类，则直接跳转到该类
            if (lastLeaveIntent != null && !activity.getClass().getName().equals(lastLeaveIntent.getComponent().getClassName())) {
                // The component is rebuilt with this activity as package context, and setComponent
                // also modifies the stored intent.
                activity.startActivity(lastLeaveIntent.setComponent(new ComponentName(activity, lastLeaveIntent.getComponent().getClassName())));
                // Cleared right after launching, so the same intent is not fired again.
                setLeaveIntent(null);
            }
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
    };

    public void setLeaveIntent(Intent leaveIntent) {
        MLog.info(TAG, "setLeaveIntent() called with: leaveIntent = [" + leaveIntent + "]");
        this.lastLeaveIntent = leaveIntent;
        // Unregistering every time first keeps repeated calls from registering the callbacks
        // twice, and a null intent leaves them off.
        YYActivityManager.INSTANCE.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        if (this.lastLeaveIntent != null) {
            // 只有当前有lastLeaveIntent时才注册生命周期回调
            YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }
}
