/*
 * Runs the app's deferred startup work as one Runnable, with each step done in a fixed order on
 * the calling thread. It sets the download notification and asset folders, classifies the device
 * tier, creates a set of cores and, in debuggable builds, adds overlays chosen by preference
 * flags. Then it logs the version, initialises the IM cache, reports a start event and schedules a
 * main-thread perf hook five seconds later. The tier decision and the drawable test switch are
 * posted off this call, so they finish after run returns.
 */
package com.yy.mobile.startup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.memoryrecycle.drawable.DrawableRecycler;
import com.yy.mobile.richtext.media.ImCacheSetting;
import com.yy.mobile.ui.setting.DownLoadNotification;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore;
import com.yy.mobile.ui.widget.fps.FpsView;
import com.yy.mobile.ui.widget.reportbug.ReportBugView;
import com.yy.mobile.util.CompatUtils;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AppDirectories;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.artist.ArtistApi;
import com.garvato.core.broadcastgroup.PComSubBcGroupCore;
import com.garvato.core.livepush.LivePushCore;
import com.garvato.core.mobilelive.MobileLiveReplayCore;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.perf.PerfMonitorConfig;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LazyStartupTask implements Runnable {
    private static final String TAG = "LazyRun";
    /**
     * mediaAppId and mediaAppKey take their values from AppDirectories constants and are passed,
     * in that order, to ImCacheSetting.init in run.
     */
    public static final String mediaAppId = AppDirectories.IMAGE_DIR;
    public static final String mediaAppKey = AppDirectories.VOICE_DIR;
    /**
     * Context given at construction; used for the system service lookup, the package name and
     * dp-to-pixel conversion.
     */
    private Context mContext;

    LazyStartupTask(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        DownLoadNotification.instance().init(this.mContext);
        // Each folder is a relative name joined under CoreManager.GARVATO_DIR_NAME with the
        // platform separator, giving GARVATO_DIR_NAME + "/turntable" on Android.
        BasicConfig.getInstance().setTurnTableDir(CoreManager.GARVATO_DIR_NAME + File.separator + "turntable");
        BasicConfig.getInstance().setBigGiftEffectDir(CoreManager.GARVATO_DIR_NAME + File.separator + "bigGiftEffect");
        BasicConfig.getInstance().setGiftAnimationDir(CoreManager.GARVATO_DIR_NAME + File.separator + "giftanimation");
        // Returns once the tier decision is posted, so phoneType may not be set yet when the later
        // steps of this method run.
        setPhoneType();
        coreManagerInit();
        // Each overlay needs a debuggable build plus its own CommonPref flag, which defaults to
        // false; the 50, 100 and 50 dp sizes are turned into pixels before addToStage.
        if (BasicConfig.getInstance().isDebuggable() && CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false)) {
            FpsView.instance(this.mContext, this.mContext.getPackageName()).addToStage(0, (int) DisplayUtils2.convertDpToPixel(50.0f, this.mContext), (int) DisplayUtils2.convertDpToPixel(100.0f, this.mContext), (int) DisplayUtils2.convertDpToPixel(50.0f, this.mContext));
        }
        if (BasicConfig.getInstance().isDebuggable() && CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", false)) {
            ReportBugView.instance(ApplicationHolder.application, ApplicationHolder.application.getPackageName()).addToStage(0, (int) DisplayUtils2.convertDpToPixel(50.0f, this.mContext), (int) DisplayUtils2.convertDpToPixel(100.0f, this.mContext), (int) DisplayUtils2.convertDpToPixel(50.0f, this.mContext));
        }
        if (BasicConfig.getInstance().isDebuggable() && CommonPref.getInstance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false)) {
            CoreManagerBase.getCore(MobileLiveUiHelper.class).addToStage();
        }
        CompatUtils.fixMediaSessionLegacyHelper();
        logInfo();
        ImCacheSetting.instance().init(mediaAppId, mediaAppKey);
        statisAppStart();
        // The perf hook fires 5000 ms later on the main thread, whether or not this method has
        // finished.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                PerfMonitorConfig.onStartupFinished();
            }
        }, 5000L);
        // The logged cost covers only the synchronous steps; the posted tier decision, perf hook
        // and test switch are not counted.
        MLog.info(TAG, "LazyRun cost : " + (System.currentTimeMillis() - start));
        DrawableRecycler.updateSwitch(PerfMonitorConfig.isAutoRecycleDrawableSwitchOn());
        // Runs after the switch is set from PerfMonitorConfig, so in a debuggable build the marker
        // file can override that value.
        initAutoRecycleDrawableTestSwitch();
    }

    private void initAutoRecycleDrawableTestSwitch() {
        if (BasicConfig.getInstance().isDebuggable()) {
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The marker file can only turn the recycler off, never back on; if the file
                    // is absent, the value from PerfMonitorConfig stays.
                    if (new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "autorecycleclose.txt").exists()) {
                        DrawableRecycler.updateSwitch(false);
                    }
                }
            }, 600L);
        }
    }

    private void logInfo() {
        MLog.info(TAG, "YYVersion:" + VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).aboutDisplayName(BasicConfig.getInstance().getAppContext()));
    }

    private void statisAppStart() {
        // A single-entry map, so capacity 1 holds it without a resize.
        Map<String, String> singleMap = new HashMap<>(1);
        singleMap.put("key1", "START");
        long loginUserId = LoginUtil.getUid();
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(loginUserId, "52002", "0001", singleMap);
        // The debug line is formatted only when the log level allows debug output.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "EVENT_ID_PERF_MONITOR, app start,userId=%d ", loginUserId);
        }
    }

    // Classifies the device tier from API level, vendor and total memory.
    private void setPhoneType() {
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager am = (ActivityManager) this.mContext.getSystemService("activity");
        final ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
        // Memory is read here on the calling thread; the filled MemoryInfo is final so the posted
        // runnable can capture it.
        am.getMemoryInfo(mInfo);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Acts only while initialPhoneType is still -1; otherwise nothing is set or
                // logged.
                if (-1 == BasicConfig.getInstance().initialPhoneType) {
                    try {
                        int ver = Build.VERSION.SDK_INT;
                        if (ver < 18) {
                            BasicConfig.getInstance().setPhoneType(0);
                        } else {
                            // Below API 18 the tier is 0. At API 18 it is 1, or 0 with at most 1
                            // GiB. From API 19 it is 2 above 1 GiB; otherwise Xiaomi gets 0 and
                            // other makers keep the default 1.
                            int i = 1;
                            if (ver == 18) {
                                BasicConfig instance = BasicConfig.getInstance();
                                // 1073741824 bytes is 1 GiB; at API 18 a device with exactly 1 GiB
                                // gets 0, because the test is <=.
                                if (mInfo.totalMem <= 1073741824) {
                                    i = 0;
                                }
                                instance.setPhoneType(i);
                            } else if (ver > 18) {
                                if (Build.MANUFACTURER.equals("Xiaomi")) {
                                    BasicConfig instance2 = BasicConfig.getInstance();
                                    if (mInfo.totalMem > 1073741824) {
                                        i = 2;
                                    } else {
                                        i = 0;
                                    }
                                    instance2.setPhoneType(i);
                                } else {
                                    BasicConfig instance3 = BasicConfig.getInstance();
                                    // For example, a non-Xiaomi device on API 21 gets 2 with 2
                                    // GiB, and 1 with exactly 1 GiB.
                                    if (mInfo.totalMem > 1073741824) {
                                        i = 2;
                                    }
                                    instance3.setPhoneType(i);
                                }
                            }
                        }
                        // Below API 18 the total memory is left out of the log line.
                        if (ver < 18) {
                            MLog.info(LazyStartupTask.TAG, "=api" + ver + " the phone type is:" + BasicConfig.getInstance().phoneType);
                        } else {
                            MLog.info(LazyStartupTask.TAG, "=api" + ver + " the phone type is:" + BasicConfig.getInstance().phoneType + ":" + mInfo.totalMem);
                        }
                    } catch (Exception er) {
                        MLog.error(LazyStartupTask.TAG, er);
                        // Any exception during the decision falls back to tier 0.
                        BasicConfig.getInstance().setPhoneType(0);
                    }
                }
            }
        });
    }

    private void coreManagerInit() {
        // The getCore results are discarded, so these calls only create the cores; SettingCore is
        // created before delayCacheShrink is called on it.
        CoreFactory.getCore(SettingCore.class);
        CoreFactory.getCore(SubscribeBroadcastCore.class);
        CoreManager.getCore(SettingCore.class).delayCacheShrink();
        CoreManager.getCore(ArtistApi.class);
        CoreFactory.getCore(LivePushCore.class);
        CoreManager.getCore(ISensitiveWordsCore.class);
        CoreManager.getCore(MobileLiveReplayCore.class);
        CoreManager.getCore(PComSubBcGroupCore.class);
    }
}
