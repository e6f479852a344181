/*
 * Applies remote performance settings to the app's monitors and caches. onStartupFinished
 * subscribes to PerformanceConfigData. Each emission runs updateSwitch, which copies the values
 * into static fields and writes changed ones to CommonPref. It then passes them to
 * DrawableRecycler, MLog and ImageLoader2, and through setSwitch to LooperMsgStatHelper,
 * FpsStatHelper and the CommonPref over-length listener. Some getters read CommonPref instead of
 * fields, so they return the last persisted value even before any config arrives in this run.
 * reportUncatchCrash sends crash statistics at most once per run.
 */
package com.garvato.core.perf;

import com.example.configcenter.Publess;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.crash.UncatchCrashReporter;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.memoryrecycle.drawable.DrawableRecycler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManager;
import com.garvato.core.config.model.PerformanceConfigData;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description : 性能监测开关
 */
public class PerfMonitorConfig {
    private static final int DEFAULT_LEVEL = 1;

    /**
     * These are the CommonPref keys that carry switches across launches.
     */
    private static final String PERF_TOTAL_SWITCH = "perftotalswitch";
    private static final String AUTO_RECYCLE_SWITCH = "autorecycledswitch";
    private static final String ANR_SWITCH = "anrswitch";
    private static final String HOMEPAGE_PRELOAD = "homepagepreload";
    private static final String HOMEPAGE_PRELOAD_INDEX = "homepagepreloadindex";
    private static final String UNCATCH = "uncatch";
    private static final String LOG_LEVEL = "loglevel";
    private static final String PERF_THREADS = "perfthreads";
    private static final String WEB_ACTIVITY_PROCESS = "webactivityprocess";
    private static final String UCSTS = "ucsts";

    /**
     * Defaults hold until the first config arrives. Several values are also written to
     * CommonPref so the next launch can read them before config loads.
     */
    private static volatile boolean recycleImageViewOn = true;
    private static volatile boolean bigImageAutoRecycle = true;
    private static volatile int  bigImageRecycleMultiplier = 5;
    private static boolean totalSwitch;
    /**
     * This stays false until the first config, so the first config always applies setSwitch, even
     * when its value matches the default false.
     */
    private static boolean totalSwitchApplied;
    private static volatile boolean autoRecycleDrawableSwitch = true;
    private static volatile boolean anrSwitch;
    private static volatile boolean anrAllStackSwitch;
    private static volatile boolean imageLoadOrigin;
    private static boolean uncatchSwitch = true;
    private static volatile boolean homePagePreload = true;
    private static volatile int homePagePreloadIndex = 1;
    private static boolean webActivityProcess;

    /**
     * Set on the first reportUncatchCrash call so later calls do nothing.
     */
    private static boolean uncatchReported;
    private static int sLogLevel = -1;

    /**
     * Reads the persisted value and defaults to true when nothing is stored, so before config
     * loads it reflects the previous run.
     */
    public static boolean isAutoRecycleDrawableSwitchOn() {
        return CommonPref.getInstance().getBoolean(AUTO_RECYCLE_SWITCH, true);
    }

    public static boolean isThreadMonitorSwitchOn() {
        return CommonPref.getInstance().getBoolean(PERF_THREADS, false);
    }

    public static boolean isUncatchSwitch() {
        return CommonPref.getInstance().getBoolean(UNCATCH, true);
    }

    public static void onStartupFinished() {

        // Each emitted config is applied in full through updateSwitch.
        Publess.of(PerformanceConfigData.class).concern()
                .subscribe(new Consumer<PerformanceConfigData>() {
                    @Override
                    public void accept(PerformanceConfigData config) throws Exception {
                        updateSwitch(config);
                    }
                });

        // Runs right after subscribing. The looper counts upload only if collection is already
        // switched on by then.
        LooperMsgStatHelper.onStartupFinished();
    }

    private static void updateSwitch(PerformanceConfigData  config) {
        if (config != null) {
            // setSwitch runs on the first config in the run and afterwards only on a change.
            if (!totalSwitchApplied || totalSwitch != config.mPerformanceTotalSwitch) {
                totalSwitchApplied = true;
                totalSwitch = config.mPerformanceTotalSwitch;
                CommonPref.getInstance().putBoolean(PERF_TOTAL_SWITCH, totalSwitch);
                setSwitch(totalSwitch);
            }
            autoRecycleDrawableSwitch = config.mAutoRecycleDrawableSwitch;
            // Each pref is written only when its key is missing or its value differs, which avoids
            // needless writes.
            if (!CommonPref.getInstance().contains(AUTO_RECYCLE_SWITCH) ||
                    autoRecycleDrawableSwitch != CommonPref.getInstance().getBoolean(AUTO_RECYCLE_SWITCH, true)) {
                CommonPref.getInstance().putBoolean(AUTO_RECYCLE_SWITCH, autoRecycleDrawableSwitch);
            }

            anrSwitch = config.mANRSwitch;
            anrAllStackSwitch = config.mANRAllStackSwitch;
            if (!CommonPref.getInstance().contains(ANR_SWITCH)
                    || anrSwitch != CommonPref.getInstance().getBoolean(ANR_SWITCH, true)) {
                CommonPref.getInstance().putBoolean(ANR_SWITCH, anrSwitch);
            }

            webActivityProcess = config.mWebActivityProcess;
            if (!CommonPref.getInstance().contains(WEB_ACTIVITY_PROCESS)
                    || webActivityProcess != CommonPref.getInstance().getBoolean(WEB_ACTIVITY_PROCESS, false)) {
                CommonPref.getInstance().putBoolean(WEB_ACTIVITY_PROCESS, webActivityProcess);
            }

            uncatchSwitch = config.mUncatchMonitor;
            if (!CommonPref.getInstance().contains(UNCATCH)
                    || uncatchSwitch != isUncatchSwitch()) {
                CommonPref.getInstance().putBoolean(UNCATCH, uncatchSwitch);
            }

            // The thread switch is written only when it differs from the stored value, which
            // defaults to false. A false value is therefore never stored, but the getter still
            // returns false.
            if (config.mThreadsSwitch != isThreadMonitorSwitchOn()) {
                CommonPref.getInstance().putBoolean(PERF_THREADS, config.mThreadsSwitch);
            }

            homePagePreload = config.mHomePagePreload;
            if (!CommonPref.getInstance().contains(HOMEPAGE_PRELOAD)
                    || homePagePreload != CommonPref.getInstance().getBoolean(HOMEPAGE_PRELOAD, true)) {
                CommonPref.getInstance().putBoolean(HOMEPAGE_PRELOAD, homePagePreload);
            }
            // A negative index is ignored and the previous value kept.
            if (config.mHomePagePreloadIndex >= 0) {
                homePagePreloadIndex = config.mHomePagePreloadIndex;
                if (!CommonPref.getInstance().contains(HOMEPAGE_PRELOAD_INDEX)
                        || homePagePreloadIndex != CommonPref.getInstance().getInt(HOMEPAGE_PRELOAD_INDEX, 1)) {
                    CommonPref.getInstance().putInt(HOMEPAGE_PRELOAD_INDEX, homePagePreloadIndex);
                }
            }
            sLogLevel = config.mLogLevel;
            if (!CommonPref.getInstance().contains(LOG_LEVEL)
                    || sLogLevel != CommonPref.getInstance().getInt(LOG_LEVEL)) {
                CommonPref.getInstance().putInt(LOG_LEVEL, sLogLevel);
            }

            imageLoadOrigin = config.mImageLoadOrigin;
            bigImageAutoRecycle = config.mBigImageAutoRecycle;
            recycleImageViewOn = config.mRecycleImageViewOn;

            // These consumers receive their values on every config, not only on a change.
            DrawableRecycler.updateSwitch(autoRecycleDrawableSwitch);
            MLog.updateLogLevel(config.mLogLevel);

            bigImageRecycleMultiplier = config.mBigImageAutoRecycleSizeMultiplier;
            ImageLoader2.updateSwitchs(imageLoadOrigin, recycleImageViewOn, bigImageAutoRecycle, bigImageRecycleMultiplier);

        }

    }


    public static boolean getSwitch() {
        return totalSwitch;
    }

    private static void setSwitch(boolean enable) {
        totalSwitch = enable;
        // A dev release is either a debuggable build or a local version that reports itself as a
        // dev version.
        boolean isDevRelease = BasicConfig.getInstance().isDebuggable();
        if (!isDevRelease) {
            VersionUtils.VersionInfo verInfo = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext());
            if (verInfo != null) {
                isDevRelease = verInfo.isDevVersion();
            }
        }

        // Dev releases always enable both monitors and the pref listener, whatever the total
        // switch says. In a release build with the switch off, both monitors stop and the listener
        // is removed.
        if (isDevRelease) {
            LooperMsgStatHelper.setSwitch(true);
            CommonPref.getInstance().setListener(new SharedPrefMonitor());
            FpsStatHelper.setSwitch(true);
        } else {
            LooperMsgStatHelper.setSwitch(totalSwitch);
            FpsStatHelper.setSwitch(totalSwitch);
            if (totalSwitch) {
                CommonPref.getInstance().setListener(new SharedPrefMonitor());
            } else {
                CommonPref.getInstance().setListener(null);
            }
        }
    }

    public static boolean getAnrSwitch() {
        return anrSwitch;
    }


    /**
     * Makes one attempt per run. When offline, it checks the network again once after 5000 ms on
     * the main thread and gives up if still offline.
     */
    public static void reportUncatchCrash() {
        if (uncatchReported) {
            return;
        }
        uncatchReported = true;
        if (NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            reportUncatchCrashToHiido();
        } else {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                        reportUncatchCrashToHiido();
                    }
                }
            }, 5000);
        }

    }

    private static void reportUncatchCrashToHiido() {
        // Copies every stats entry into a content tagged perftype "ucsts" and sends it through
        // StatisticReporter2, if that core is available.
        UncatchCrashReporter.handleMessage(6, new UncatchCrashReporter.StatsCallback() {
            @Override
            public void addStats(final Map<String, String> stats) {
                StatisContent statisContent = new StatisContent();
                statisContent.put("perftype", "ucsts");
                for (Map.Entry<String, String> uu : stats.entrySet()) {
                    statisContent.put(uu.getKey(), uu.getValue());
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("reportUncatchCrashToHiido","reportUncatchCrashToHiido :" + stats.toString());
                }
                if (CoreManager.getCore(StatisticReporter2.class) != null) {
                    CoreManager.getCore(StatisticReporter2.class).sendStatisticContent("perfmonitor", statisContent);
                }
            }
        });
    }
}
