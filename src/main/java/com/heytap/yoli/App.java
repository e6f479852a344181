/*
 * Sets up each process differently, then tracks activities in the main process. onCreate returns
 * at once in the monitoring process. It runs a reduced live-module setup in the ':live' process.
 * Otherwise it timestamps the launch, registers lifecycle callbacks and runs the initializers. The
 * callbacks keep a started-activity counter, a static list of created activities and a foreground
 * flag, and these drive the background, fully-background and foreground notifications sent to
 * AppStateObserver. Static helpers read the same list to find the main tab or resumed activity, or
 * to finish every activity and kill the app's processes on exit.
 */
package com.heytap.yoli;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.common.base.Preconditions;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.live.LiveApplication;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.modoulesupport.longvideo.LongVideoModule;
import com.heytap.yoli.flutter.bridge.FlutterFacade;
import com.heytap.yoli.init.AppInitializer;
import com.heytap.yoli.init.PrivacyChecker;
import com.heytap.yoli.init.ProcessInfoSupplier;
import com.heytap.yoli.live_aidl.AIDLYoliVideoService;
import com.heytap.yoli.maintab.ui.SplashActivity;
import com.heytap.yoli.mine.ui.UserPrivacyActivity;
import com.heytap.yoli.model_stat.AppGrayStatManager;
import com.heytap.yoli.model_stat.AppModelStatUtils;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.push.strategy.PushConfigManager;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.heytap.yoli.update.UpgradeActivity;
import com.heytap.yoli.utils.ShareStateHolder;
import com.heytap.yoli.utils.exposure.ShowReporter;
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker;
import com.heytap.yolilivetab.cache.LivingPrefs;
import com.heytap.yolilivetab.home_list.view.NickNameGuideActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class App extends Application {
    private static final String TAG = "App";
    //为true时，在下一次Activity onStop时退出应用
    private static boolean exitOnStop = false;
    /**
     * Holds activities from onActivityCreated until onActivityDestroyed, in creation order. It is
     * static so the static exit and lookup helpers can reach it.
     */
    private static List<Activity> mActivities = Collections.synchronizedList(new ArrayList<>());

    /**
     * Changed only through updateIsForeground: it becomes true on any resume and false when the
     * started count drops to zero.
     */
    private boolean mIsForeground = false;

    public static boolean isAskedImeiPermission = false;

    /**
     * Appended to the package name to recognise the live process in onCreate. The two values below
     * are passed only to the live module's init.
     */
    private final String LIVE_PROCESS = ":live";
    private final String LIVE_SOURCE = "yy";
    private final String LIVE_SYSTEM_ID = "video";

    public static final boolean DEBUG_BOOT = false;

    // Debug日志开关
    public static final boolean DEBUG_BOOT_LOG = true;
    public static final String BOOT_TAG = "DEBUG_BOOT";

    @Override
    public void onCreate() {
        String processName = ProcessInfoSupplier.INSTANCE.getProcessFullName(this);
        // A process whose full name contains the monitoring process name gets no setup at all, not
        // even super.onCreate.
        if (!TextUtils.isEmpty(processName) && processName.contains(ProcessInfoSupplier.ProcessEnum.OAPM.getProcessName())) {
            //APM监控进程，这里退出即可
            return;
        }

        // 统计 app 运行在前台与后台
        this.registerActivityLifecycleCallbacks(new AppGrayStatManager.AppRunningForeground());

        // The gray-stat callback registered just above runs in every process except the monitoring
        // one, including this live process. For a package name p, the live process is named
        // exactly p:live.
        if ((getPackageName() + LIVE_PROCESS).equals(processName)) {
            LiveApplication.Companion.init(this,
                    LIVE_SOURCE,
                    LIVE_SYSTEM_ID,
                    false,
                    SplashActivity.class.getName(),
                    AIDLYoliVideoService.class.getName());
            // From API 28 WebView cannot share one data directory between processes, so the live
            // process gives its WebView data a suffix named after the process.
            if (Build.VERSION.SDK_INT >= 28) {
                WebView.setDataDirectorySuffix(processName);
            }
            AppContextHolder.getInstance().setAppContext(this);
            // 统计 app 运行在前台与后台
            this.registerActivityLifecycleCallbacks(new AppModelStatUtils.AppRunningForeground());
            // The live process stops here. It skips the launch timing, the activity counter and
            // list, and the initializers below, and keeps only the app context and the two stat
            // callbacks.
            return;
        }

        // 埋点统计的启动时间
        long startTime = SystemClock.elapsedRealtime();
        // The time is taken before super.onCreate, so the recorded launch start covers all the
        // application setup that follows. appLaunched is reset to false for this process.
        FeedStatReporter.launchStartTime = startTime;
        FeedStatReporter.appLaunched = false;

        Log.i(BOOT_TAG, "onCreate enter.time=" + startTime);

        super.onCreate();

        // Gets the same startTime as FeedStatReporter, so both measure from one instant.
        LaunchTimeStat.resetStatedMark(startTime);
        AppContextHolder.getInstance().setAppContext(this);
        // Registered before the initializers, so the counter and activity list are in place before
        // the first activity of this process is created.
        registerLifecycleCallback();
        AppInitializer.INSTANCE.addInitTasks(this);
        AppInitializer.INSTANCE.init();
        LongVideoModule.Companion.init(this);
        FlutterFacade.INSTANCE.onAttachToApp(this, BuildConfig.DEBUG);
        Log.i(BOOT_TAG, "onCreate leave.time=" + SystemClock.elapsedRealtime());
    }

    /**
     * True from the creation of a MainTabActivity (or subclass) until its destruction.
     */
    private boolean mHasMainCreated = false;
    /**
     * Counts started but not yet stopped activities, and reaching zero in activityStopped means
     * background. For example, with A and B started the count is 2. Stopping A gives 1; stopping B
     * gives 0 and runs the background branch.
     */
    private int count = 0;
    /**
     * Limits the launch statistic to once per foreground session. It is cleared when count reaches
     * zero.
     */
    private boolean isLauncherApp = false;
    /**
     * Set on the first onActivityStarted and never cleared in this class.
     */
    private boolean mHasActivityStarted = false;


    @Override
    protected void attachBaseContext(Context base) {
        CommonLog.i(TAG, "attachBaseContext enter.time=%d", SystemClock.elapsedRealtime());
        super.attachBaseContext(base);
        CommonLog.i(TAG, "attachBaseContext leave.time=%d", SystemClock.elapsedRealtime());
    }

    /**
     * An empty flag means release. Otherwise the flag is parsed as an int and only 0 means
     * release, so "0" gives true and "1" gives false. A non-integer value makes Integer.valueOf
     * throw NumberFormatException.
     */
    public static boolean isReleaseEnv() {
        String testFlag = AppPrefs.getEnvConfig();
        if (TextUtils.isEmpty(testFlag)) {
            return true;
        }
        int testFlagInt = Integer.valueOf(testFlag);
        return testFlagInt == 0 ? true : false;
    }

    public boolean hasMainCreated() {
        return mHasMainCreated;
    }

    /**
     * Registers the model-stat foreground tracker and an anonymous callback. The anonymous
     * callback forwards created, resumed, stopped and destroyed to the private activity* methods,
     * which own the counter, list and foreground state.
     */
    private void registerLifecycleCallback() {
        this.registerActivityLifecycleCallbacks(new AppModelStatUtils.AppRunningForeground());
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                App.this.activityStopped(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in activityStopped. The counter, not the activity
                // list, decides when the app is in background.
                count++;
                mHasActivityStarted = true;
                CommonLog.i(TAG, "onActivityStarted:%s,currentTime=%d", activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                App.this.activityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Splash and privacy screens are left out of the prevent-addiction check, matching
                // activityResumed.
                if ((activity instanceof SplashActivity) || (activity instanceof UserPrivacyActivity)) {
                    // do nothing
                } else {
                    PreventDrownChecker.getInstance().onPause(activity);
                }

                ShareStateHolder.Companion.getInstance().onPause();
                CommonLog.i(TAG, "onActivityPaused:%s,currentTime=%d", activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
                ShowReporter.getInstance().itemAllShowEnd();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                App.this.activityDestroyed(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                App.this.activityCreated(activity, savedInstanceState);
            }
        });
    }

    /**
     * At a count of zero this clears isLauncherApp, notifies background and stores foreground
     * false. Once exitOnStop was requested, any activity stop calls exit, even one that leaves
     * other activities started.
     */
    private void activityStopped(Activity activity) {
        count--;
        if (count == 0) {
            CommonLog.v(TAG, "lifecycle, to background");
            isLauncherApp = false;
            AppStateObserver.onAppBackground(activity);
            updateIsForeground(false);
        }
        CommonLog.i(TAG, "onActivityStopped:%s,currentTime=%d", activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
        if (exitOnStop) {
            exit(activity);
        }
    }

    /**
     * An empty list is reported as fully background. When only an UpgradeActivity remains it is
     * finished; its own destroy callback then empties the list and triggers the fully-background
     * report.
     */
    private void activityDestroyed(Activity activity) {
        CommonLog.i(TAG, "onActivityDestroyed:%s,currentTime=%d", activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
        if (App.isMainTabActivity(activity)) {
            mHasMainCreated = false;
        }
        mActivities.remove(activity);
        if (mActivities.size() <= 0) {
            AppStateObserver.onAppFullyBackground(activity);
        } else if (mActivities.size() == 1 && mActivities.get(0) instanceof UpgradeActivity) {
            // 只剩下升级的Activity时，直接finish
            mActivities.get(0).finish();
        }
    }

    /**
     * isForeground is read before updateIsForeground(true) below. So the badge reset and
     * foreground notification happen only on the first resume after background, not on every
     * switch between activities.
     */
    private void activityResumed(Activity activity) {
        if (!this.isForeground()) {
            PushConfigManager.resetLaunchertBadge(getApplicationContext());
            AppStateObserver.onAppForeground(activity);
        }

        // check isLauncherApp
        if (!isLauncherApp&&PrivacyChecker.hasAcceptPrivate()) {
            CommonLog.v(TAG, "lifecycle, to foreground");
            // Sent only after privacy is accepted. If the session resumed before acceptance, it is
            // sent on the first resume after acceptance.
            AppModelStatUtils.launcherApp();
            isLauncherApp = true;
        }
        updateIsForeground(true);
        CommonLog.i(TAG, "onActivityResumed:%s,currentTime=%d", activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
        Log.i(BOOT_TAG, "onActivityResumed:" + activity.getClass().getSimpleName() +",currentTime="+ SystemClock.elapsedRealtime());

        //防沉迷模式检查
        if ((activity instanceof SplashActivity) || (activity instanceof UserPrivacyActivity)) {
            // do nothing
        } else {
            PreventDrownChecker.getInstance().onResume(activity);
        }

        // A nickname guide resumed while a SplashActivity is still in the list is finished, and
        // the stored nickname date is set to 0.
        if (activity instanceof NickNameGuideActivity) {
            for (Activity mActivity:mActivities) {
                Class<?> tag = mActivity.getClass();
                if (SplashActivity.class == tag) {
                    activity.finish();
                    LivingPrefs.INSTANCE.putDate2Nickname(0);
                }
            }
        }
        ShareStateHolder.Companion.getInstance().onResume(activity);
    }

    /**
     * Keeps the flag in memory. Only in the main process is it also written to the multi-process
     * 'yoli_app' preferences, so other processes can read the main process's foreground state.
     */
    private void updateIsForeground(boolean foreground) {
        mIsForeground = foreground;

        if (ProcessInfoSupplier.INSTANCE.isSpecifyProcess(this, ProcessInfoSupplier.ProcessEnum.Main)) {
            SharedPreferences sp = SharedPrefsManager.getSharedPreferences("yoli_app", MMKV.MULTI_PROCESS_MODE);
            sp.edit().putBoolean("key_is_main_process_foreground", mIsForeground).apply();
        }
    }

    /**
     * Every created activity is added to the list. The precondition then throws
     * IllegalArgumentException if the callback is not on the main thread.
     */
    private void activityCreated(Activity activity, Bundle savedInstanceState) {
        CommonLog.i(TAG, "onActivityCreated:%s,currentTime=%d", activity.getClass().getSimpleName(), SystemClock.elapsedRealtime());
        Log.i(BOOT_TAG, "onActivityCreated:" + activity.getClass().getSimpleName()+",currentTime="+SystemClock.elapsedRealtime());
        mActivities.add(activity);
        if (App.isMainTabActivity(activity)) {
            mHasMainCreated = true;
        }
        Preconditions.checkArgument(AppExecutors.isMainThread());
    }

    private static boolean isMainTabActivity(Activity activity) {
        // Uses instanceof, so subclasses of MainTabActivity also count.
        return (activity instanceof MainTabActivity);
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    public boolean isHasActivityStarted() {
        return mHasActivityStarted;
    }

    @Override
    public ComponentName startService(Intent service) {
        // Any exception from starting the service is printed and swallowed, and the caller gets
        // null. That is the same value the platform returns when no matching service exists.
        try {
            return super.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Uploads pending stat data, then finishes and forgets every listed activity, then kills the
     * processes.
     */
    public static void exit(Activity activity) {
        FeedStatReporter.uploadTempBuriedPoint();
        for (Activity mActivity : mActivities) {
            mActivity.finish();
        }
        mActivities.clear();
        killAllProcess(activity);
    }

    public static void exitOnStop() {
        // Only sets the flag; the exit itself happens in the next activityStopped call.
        exitOnStop = true;
    }

    /**
     * Kills every other process that ActivityManager reports as running, and its own process last,
     * because killing itself ends the loop.
     */
    public static void killAllProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid != pid) {
                android.os.Process.killProcess(appProcess.pid);
            }
        }
        android.os.Process.killProcess(pid);
    }

    @Deprecated
    public static void clearMainTblActivity() {
        // Restarts the main tab activity only when it exists and its permission dialog is showing;
        // otherwise it does nothing.
        MainTabActivity mainTabActivity = getMainActivity();
        if (mainTabActivity != null &&  mainTabActivity.isPermissionDialogShowing) {
            mainTabActivity.restart();
        }
    }

    public static MainTabActivity getMainActivity() {
        // Matches the exact class MainTabActivity, so a subclass instance is skipped, unlike
        // getMainActivityIgnorePlugin, which uses instanceof. Returns the first match in creation
        // order, or null.
        for (Activity mActivity : mActivities) {
            Class<?> tag = mActivity.getClass();
            if (MainTabActivity.class == tag) {
                return (MainTabActivity) mActivity;
            }
        }
        return null;
    }

    public static Activity getMainActivityIgnorePlugin() {
        for (Activity mActivity : mActivities) {
            if (App.isMainTabActivity(mActivity)) {
                return mActivity;
            }
        }
        return null;
    }

    public FragmentActivity getCurrentFocusedActivity() {
        // Returns the first listed FragmentActivity whose lifecycle is RESUMED. It returns null
        // when none is, such as in background.
        for (Activity mActivity : mActivities) {
            if (mActivity instanceof FragmentActivity &&
                    ((FragmentActivity) mActivity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                return (FragmentActivity) mActivity;
            }
        }
        return null;
    }
}
