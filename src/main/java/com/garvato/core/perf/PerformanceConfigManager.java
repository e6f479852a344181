/*
 * Applies performance settings pushed as PerformanceConfigData after init subscribes through
 * Publess. applyConfig copies each setting into static fields and writes it to CommonPref only
 * when the key is missing or holds a different value. It also pushes the settings into
 * MemoryRecycler, MLog and ImageLoader2. The total switch turns LooperMsgMonitor, FpsStatHelper
 * and a CommonPref listener on or off, but debuggable builds and Topon devices keep them on. A
 * separate path uploads uncaught-crash data once per process run.
 */
package com.garvato.core.perf;

import com.example.configcenter.Publess;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.crash.UncatchCrashReporter;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.memoryrecycle.recycle.MemoryRecycler;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.config.model.PerformanceConfigData;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticApi;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PerformanceConfigManager {
    /**
     * CommonPref keys. The static getters read these stored values, so they reflect the last
     * applied config, or a default when nothing was stored.
     */
    private static final String PERF_TOTAL_SWITCH_KEY = "perftotalswitch";
    private static final String AUTO_RECYCLE_SWITCH_KEY = "autorecycledswitch";
    private static final String ANR_SWITCH_KEY = "anrswitch";
    private static final String HOME_PAGE_PRELOAD_KEY = "homepagepreload";
    private static final String HOME_PAGE_PRELOAD_INDEX_KEY = "homepagepreloadindex";
    private static final String UNCATCH_KEY = "uncatch";
    private static final String LOG_LEVEL_KEY = "loglevel";
    private static final String PERF_THREADS_KEY = "perfthreads";
    private static final String WEB_ACTIVITY_PROCESS_KEY = "webactivityprocess";
    /**
     * Sent as the "perftype" value of crash reports, not used as a CommonPref key.
     */
    private static final String UCSTS_KEY = "ucsts";

    private static final int DEFAULT_INDEX_VALUE = 1;

    private static boolean perfTotalSwitch = false;
    /**
     * Stays false until the first config arrives, so the first config always reaches setSwitch,
     * even when its value matches the initial false.
     */
    private static boolean perfTotalSwitchApplied = false;
    private static volatile boolean autoRecycleDrawableSwitch = true;
    /**
     * 是否开启anr监控
     */
    private static volatile boolean anrSwitch = false;
    /**
     * 是否获取anr的所有线程堆栈信息
     */
    private static volatile boolean anrAllStackSwitch = false;
    /**
     * 图片加载用原图
     */
    private static volatile boolean imageLoadOrigin = false;
    private static volatile boolean bigImageAutoRecycle = true;
    private volatile static int bigImageRecycleMultiplier = 5;
    /**
     * 是否开启uncatch监听
     */
    private static boolean uncatchMonitor = true;
    private static volatile boolean homePagePreload = true;
    private static volatile int homePagePreloadIndex = DEFAULT_INDEX_VALUE;
    private static volatile boolean recycleImageViewOn = true;

    /**
     * Holds -1 until a config has been applied.
     */
    private static int logLevel = -1;

    private static boolean webActivityProcess = false;

    /**
     * Set on the first call to reportUncatchCrashOnce, so later calls return at once.
     */
    private static boolean uploadStarted = false;

    /**
     * Returns true when no config has ever been stored.
     */
    public static boolean isAutoRecycleSwitchOn() {
        return CommonPref.getInstance().getBoolean(AUTO_RECYCLE_SWITCH_KEY, true);
    }

    public static boolean isPerfThreadsOn() {
        return CommonPref.getInstance().getBoolean(PERF_THREADS_KEY, false);
    }

    public static boolean isUncatchOn() {
        return CommonPref.getInstance().getBoolean(UNCATCH_KEY, true);
    }

    /**
     * A null config changes nothing. Each stored setting is compared with CommonPref first, so an
     * unchanged value causes no write.
     */
    private static void applyConfig(PerformanceConfigData performanceConfigData) {

        if (performanceConfigData != null) {

            // setSwitch runs on the first config in the run and afterwards only on a change.
            if (!perfTotalSwitchApplied || perfTotalSwitch != performanceConfigData.mPerformanceTotalSwitch) {
                perfTotalSwitchApplied = true;
                perfTotalSwitch = performanceConfigData.mPerformanceTotalSwitch;
                CommonPref.getInstance().putBoolean(PERF_TOTAL_SWITCH_KEY, perfTotalSwitch);
                setSwitch(perfTotalSwitch);
            }

            autoRecycleDrawableSwitch = performanceConfigData.mAutoRecycleDrawableSwitch;
            if (!CommonPref.getInstance().contains(AUTO_RECYCLE_SWITCH_KEY) || autoRecycleDrawableSwitch != CommonPref.getInstance().getBoolean(AUTO_RECYCLE_SWITCH_KEY, true)) {
                CommonPref.getInstance().putBoolean(AUTO_RECYCLE_SWITCH_KEY, autoRecycleDrawableSwitch);
            }

            anrSwitch = performanceConfigData.mANRSwitch;
            anrAllStackSwitch = performanceConfigData.mANRAllStackSwitch;
            if (!CommonPref.getInstance().contains(ANR_SWITCH_KEY) || anrSwitch != CommonPref.getInstance().getBoolean(ANR_SWITCH_KEY, true)) {
                CommonPref.getInstance().putBoolean(ANR_SWITCH_KEY, anrSwitch);
            }

            webActivityProcess = performanceConfigData.mWebActivityProcess;
            if (!CommonPref.getInstance().contains(WEB_ACTIVITY_PROCESS_KEY) || webActivityProcess != CommonPref.getInstance().getBoolean(WEB_ACTIVITY_PROCESS_KEY, false)) {
                CommonPref.getInstance().putBoolean(WEB_ACTIVITY_PROCESS_KEY, webActivityProcess);
            }

            uncatchMonitor = performanceConfigData.mUncatchMonitor;
            if (!CommonPref.getInstance().contains(UNCATCH_KEY) || uncatchMonitor != isUncatchOn()) {
                CommonPref.getInstance().putBoolean(UNCATCH_KEY, uncatchMonitor);
            }

            // No contains check here: when the key is absent and the config value is false,
            // nothing is written, and the getter's default of false gives the same result.
            if (performanceConfigData.mThreadsSwitch != isPerfThreadsOn()) {
                CommonPref.getInstance().putBoolean(PERF_THREADS_KEY, performanceConfigData.mThreadsSwitch);
            }

            homePagePreload = performanceConfigData.mHomePagePreload;
            if (!CommonPref.getInstance().contains(HOME_PAGE_PRELOAD_KEY) || homePagePreload != CommonPref.getInstance().getBoolean(HOME_PAGE_PRELOAD_KEY, true)) {
                CommonPref.getInstance().putBoolean(HOME_PAGE_PRELOAD_KEY, homePagePreload);
            }
            // A negative index is skipped, leaving the previous value, which starts at 1.
            if (performanceConfigData.mHomePagePreloadIndex >= 0) {
                homePagePreloadIndex = performanceConfigData.mHomePagePreloadIndex;
                if (!CommonPref.getInstance().contains(HOME_PAGE_PRELOAD_INDEX_KEY) || homePagePreloadIndex != CommonPref.getInstance().getInt(HOME_PAGE_PRELOAD_INDEX_KEY, DEFAULT_INDEX_VALUE)) {
                    CommonPref.getInstance().putInt(HOME_PAGE_PRELOAD_INDEX_KEY, homePagePreloadIndex);
                }
            }

            logLevel = performanceConfigData.mLogLevel;
            if (!CommonPref.getInstance().contains(LOG_LEVEL_KEY) || logLevel != CommonPref.getInstance().getInt(LOG_LEVEL_KEY)) {
                CommonPref.getInstance().putInt(LOG_LEVEL_KEY, logLevel);
            }

            imageLoadOrigin = performanceConfigData.mImageLoadOrigin;
            bigImageAutoRecycle = performanceConfigData.mBigImageAutoRecycle;
            recycleImageViewOn = performanceConfigData.mRecycleImageViewOn;

            // These consumers receive the values on every config, whether or not anything changed.
            MemoryRecycler.setAutoRecycleEnabled(autoRecycleDrawableSwitch);
            MLog.updateLogLevel(performanceConfigData.mLogLevel);

            bigImageRecycleMultiplier = performanceConfigData.mBigImageAutoRecycleSizeMultiplier;
            ImageLoader2.configure(imageLoadOrigin, recycleImageViewOn, bigImageAutoRecycle, bigImageRecycleMultiplier);
        }
    }

    /**
     * reportLooperStats sends counts only if LooperMsgMonitor is already enabled at this point;
     * otherwise the call does nothing.
     */
    public static void init() {
        Publess.of(PerformanceConfigData.class).concern()
                .subscribe(new Consumer<PerformanceConfigData>() {
                    @Override
                    public void accept(PerformanceConfigData o) throws Exception {
                        onConfigReceived(o);
                    }

                    // Gives the callback a named step that forwards the received config to
                    // applyConfig.
                    public void onConfigReceived(PerformanceConfigData performanceConfigData) throws Exception {
                        applyConfig(performanceConfigData);
                    }
                });
        LooperMsgMonitor.reportLooperStats();
    }

    public static boolean isPerfTotalSwitchOn() {
        return perfTotalSwitch;
    }

    /**
     * 开启时需给CommonPref设置监听，关闭时去除
     * debug包或Topon设备始终开启
     */
    private static void setSwitch(boolean switchOn) {
        // Debuggable builds skip the device-info lookup. Topon detection only happens in
        // non-debuggable builds where the lookup returns a result.
        perfTotalSwitch = switchOn;
        boolean test = BasicConfig.getInstance().isDebuggable();
        AppVersionUtil.DeviceInfoResult info = null;
        if (!test) {
            info = AppVersionUtil.getDeviceInfo(BasicConfig.getInstance().getAppContext());
        }
        boolean isTopon = false;
        if (info != null) {
            isTopon = info.isTopon;
        }

        // Example: in a release build on a non-Topon device with switchOn false, the looper
        // monitor stops, FPS stats turn off and the CommonPref listener is removed.
        if (!test && !isTopon) {
            LooperMsgMonitor.setSwitch(perfTotalSwitch);
            FpsStatHelper.setSwitch(perfTotalSwitch);
            if (switchOn) {//开启
                //此处需给SharedPreferences设置一个监听
                CommonPref.getInstance().setListener(new SharedPrefMonitor());
            } else {//关闭时清除
                CommonPref.getInstance().setListener(null);
            }
            // The code below is reached only in debuggable builds or on Topon devices, and it
            // turns monitoring on whatever switchOn says.
            return;
        }

        LooperMsgMonitor.setSwitch(true);
        CommonPref.getInstance().setListener(new SharedPrefMonitor());
        FpsStatHelper.setSwitch(true);
    }


    public static boolean isAnrSwitchOn() {
        return anrSwitch;
    }

    /**
     * The flag is set before the network check. If the network is down now and still down 5000 ms
     * later, the crash data is not sent during this run.
     */
    public static void reportUncatchCrashOnce() {
        if (uploadStarted) {
            return;
        }
        uploadStarted = true;
        if (NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            reportUncatchCrash();
        } else {
            YYTaskExecutor.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                        reportUncatchCrash();
                    }
                }
            }, 5 * 1000);
        }
    }

    /**
     * The callback adds every reported entry to the params tagged with perftype "ucsts". It then
     * sends them under "perfmonitor" only when a StatisticApi core is registered.
     */
    private static void reportUncatchCrash() {
        UncatchCrashReporter.handleEvent(
                6,
                new UncatchCrashReporter.CrashReportCallback() {
                    @Override
                    public void onReport(Map<String, String> params) {
                        StatisContent sp = new StatisContent();
                        sp.put("perftype", UCSTS_KEY);
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            sp.put(entry.getKey(), entry.getValue());
                        }
                        // The parameters are logged only when the log level allows debug output.
                        if (!MLog.isLogLevelAboveDebug()) {
                            MLog.debug("reportUncatchCrashToHiido", "reportUncatchCrashToHiido :" + params.toString());
                        }
                        if (CoreManager.getCore(StatisticApi.class) != null) {
                            CoreManager.getCore(StatisticApi.class).reportObject("perfmonitor", sp);
                        }
                    }
                });
    }
}
