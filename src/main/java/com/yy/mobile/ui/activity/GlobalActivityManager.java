/*
 * Tracks the app's current activity through lifecycle callbacks registered in init, wrapping it in
 * an ActivityProxy that remembers the previous activity's class and whether it is resumed; the
 * static getters read that proxy. Start and stop of ImmersionActivity instances are forwarded to
 * AppForegroundStateManager, and a stop while the app stays in the foreground clears time-elapse
 * messages. Resume and pause of activities named in the report set queue statistic tasks on the
 * RxJava IO scheduler. A separately forced width and height are stored for other code to read.
 */
package com.yy.mobile.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.immersion.ImmersionActivity;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.AppForegroundStateManager;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.InputMethodUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseMessageManager;
import com.garvato.core.statistic.StatisticService;

import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

public enum GlobalActivityManager implements EventCompat {
    INSTANCE;
    private static final String TAG = "GlobalActivityManager";
    private ActivityProxy mBaseActivityProxy;
    /**
     * Fully qualified class names whose resume and pause are sent to the statistic service; seeded
     * by init and extended by addActivityToReport.
     */
    private Set<String> reportActs = new HashSet<>();
    /**
     * Size stored by forceUpdateCurrentActivitySize and returned unchanged by the two getters;
     * stays 0 until set.
     */
    private int width = 0;
    private int height = 0;

    GlobalActivityManager() {
    }

    /**
     * Must run before tracking works: it seeds the report set and registers the callbacks that
     * keep mBaseActivityProxy in step with the lifecycle.
     */
    public void init(Application application) {
        initReportActivityName();
        YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                MLog.info(TAG, "activity onCreate: %s", activity);
                // Setting the current activity first guarantees a non-null proxy, so the following
                // onCreate call always has a receiver.
                setCurrentActivity(activity);
                mBaseActivityProxy.onCreate();

            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MLog.info(TAG, "activity onResume: %s", activity);
                // Resume sets the current activity again because the resumed one may differ from
                // the last created one; when it is the same instance the existing proxy is reused.
                setCurrentActivity(activity);

                onResume(activity);
                mBaseActivityProxy.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MLog.info(TAG, "activity onPause: %s", activity);
                onPause(activity);
                // Only the proxy of the paused activity is marked paused; a pause of any other
                // activity leaves the current proxy's resumed flag untouched.
                if (mBaseActivityProxy != null && mBaseActivityProxy.getActivity() == activity) {
                    mBaseActivityProxy.onPause();
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MLog.info(TAG, "activity onDestroy: %s", activity);
                // Destroying a background activity leaves tracking alone; only when the current
                // one goes is the proxy cleared, after which getCurrentActivity returns null.
                if (isCurrentActivity(activity)) {
                    setCurrentActivity(null);
                }
            }
        });
        CoreManager.addClient(this);

    }

    private void onResume(Activity activity) {
        // The splash screen is matched by its full class name and excluded from reporting here and
        // from the pause handling below.
        if (!isSplash(activity)) {
            if (reportActs.contains(activity.getClass().getName())) {
                // The task keeps only the class name and runs on the IO scheduler, so the
                // statistic call does not block the lifecycle callback.
                Schedulers.io().scheduleDirect(new ResumeReportTask(activity));
            }
        }

    }

    /**
     * Activity 停止时，若应用仍在前台，清空 time_elapse 推送的消息
     */
    protected void handleTimeElapseMessageWhenStop() {
        if (AppForegroundStateManager.getInstance().isAppInForeground()) {
            TimeElapseMessageManager.INSTANCE.clear();
        }
    }


    private void onStarted(Activity activity) {
        // This tests the activity passed in, not the current one; the current one is set by the
        // created and resumed callbacks.
        if (activity instanceof ImmersionActivity) {
            AppForegroundStateManager.getInstance().onActivityVisible(activity);
        }
    }

    private void onStop(Activity activity) {
        if (activity instanceof ImmersionActivity) {
            AppForegroundStateManager.getInstance().onActivityNotVisible(activity);
            handleTimeElapseMessageWhenStop();
        }
    }

    private boolean isShowBaseActivity() {
        return (getCurrentActivity() != null && (getCurrentActivity() instanceof ImmersionActivity));
    }

    private void onPause(Activity activity) {
        if (!isSplash(activity)) {
            if (reportActs.contains(activity.getClass().getName())) {
                Schedulers.io().scheduleDirect(new PauseReportTask(activity));
            }
            // Every non-splash pause hides the soft keyboard for that activity and tells the
            // time-elapse manager a UI transition is happening.
            InputMethodUtil.hideIME(activity);
            TimeElapseMessageManager.INSTANCE.uiTransition();
        }


    }

    private boolean isSplash(Activity activity) {
        return StringUtils.equal("com.yy.mobile.ui.splash.SplashActivity", activity.getClass().getName());
    }

    private void initReportActivityName() {
        reportActs.add("com.yy.mobile.ui.subnav.SubNavActivity");
    }

    private boolean isCurrentActivity(Activity checkItem) {
        return (checkItem == getCurrentActivity());
    }

    public void setCurrentActivity(final Activity currentActivity) {
        MLog.info(TAG, "set current activity: %s", currentActivity);
        // The previous class is read before the proxy is replaced. Example: with A tracked, a call
        // with B makes a proxy for B whose last class is A; a second call with B keeps that proxy,
        // so the last class stays A and the resumed flag survives.
        Class<? extends Activity> lastActivityClass = null;
        if (mBaseActivityProxy != null) {
            lastActivityClass = mBaseActivityProxy.getActivity().getClass();
        }

        if (currentActivity == null) {
            // Clearing also drops the previous class, so the next proxy created after this one has
            // a null last class.
            mBaseActivityProxy = null;
        } else if (mBaseActivityProxy == null || mBaseActivityProxy.getActivity() != currentActivity) {
            mBaseActivityProxy = new ActivityProxy(currentActivity, lastActivityClass);
        }
    }

    public static Activity getCurrentActivity() {
        if (INSTANCE.mBaseActivityProxy == null) {
            return null;
        }
        return INSTANCE.mBaseActivityProxy.getActivity();
    }

    public Class<? extends Activity> getLastActivityClass() {
        if (mBaseActivityProxy == null) {
            return null;
        }
        return mBaseActivityProxy.getLastActivityClass();
    }

    public static boolean isResumed() {
        if (INSTANCE.mBaseActivityProxy == null) {
            return false;
        }
        return INSTANCE.mBaseActivityProxy.isResumed();
    }

    public void addActivityToReport(String activityName) {
        reportActs.add(activityName);
    }

    public static void forceUpdateCurrentActivitySize(int w, int h) {
        INSTANCE.width = w;
        INSTANCE.height = h;
    }

    public static int getForceActivityWidth() {
        return INSTANCE.width;
    }

    public static int getForceAcivityHieght() {
        return INSTANCE.height;
    }

    private static abstract class ActivityReportTask implements Runnable {

        private final String mPageId;

        ActivityReportTask(Activity activity) {
            // Only the class name is kept, so the queued task holds no reference to the activity;
            // a null activity gives an empty page id.
            if (activity != null) {
                mPageId = activity.getClass().getName();
            } else {
                mPageId = "";
            }
        }

        protected String getPageId() {
            return mPageId;
        }
    }

    private static class ResumeReportTask extends ActivityReportTask {

        ResumeReportTask(Activity activity) {
            super(activity);
        }

        @Override
        public void run() {
            CoreFactory.getCore(StatisticService.class).onResume(LoginUtil.getUid(), getPageId());
        }
    }

    private static class PauseReportTask extends ActivityReportTask {

        PauseReportTask(Activity activity) {
            super(activity);
        }

        @Override
        public void run() {
            // Failures from the statistic service are caught and logged here, unlike in the resume
            // task, so a failing pause report ends quietly on the IO thread.
            try {
                CoreFactory.getCore(StatisticService.class).onPause(getPageId());
            } catch (Throwable t) {
                MLog.error(TAG, "[rowan] onPause", t);
            }
        }
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
