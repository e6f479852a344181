package com.heytap.longvideo.common.base;

import android.app.Activity;

import com.heytap.longvideo.common.entity.ReportLastContentEntity;

import java.util.Stack;

/**
 * Gives the one stack of open activities, and the content last clicked, which the next page
 * reports as where it came from.
 */
public class AppManagerHolder {
    private static final AppManager APP_MANAGER = new AppManager();

    private AppManagerHolder() {
    }

    public static AppManager getAppManager() {
        return APP_MANAGER;
    }

    public static class AppManager {
        private final Stack<Activity> activityStack = new Stack<>();
        private final Stack<ReportLastContentEntity> lastContents = new Stack<>();

        public synchronized void addActivity(Activity activity) {
            activityStack.add(activity);
        }

        public synchronized void removeActivity(Activity activity) {
            activityStack.remove(activity);
        }

        /** The activity created last and still open, or null. */
        public synchronized Activity currentActivity() {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }

        /** The latest open activity of this class, or null. */
        public synchronized Activity getActivity(Class<?> cls) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
            return null;
        }

        public synchronized void addReportLastContentEntity(ReportLastContentEntity entity) {
            lastContents.push(entity);
        }

        /** The content clicked last, or null. */
        public synchronized ReportLastContentEntity currentReportLastContentEntity() {
            return lastContents.isEmpty() ? null : lastContents.peek();
        }
    }
}
