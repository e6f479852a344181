/*
 * Watches how long each main-looper message takes, through StuckMonitor, and counts each duration
 * into one of ten time buckets. The bucket counts are written to CommonPref as a dash-joined
 * string 5 minutes after the first message since the last save. They are uploaded as "lmmonitor"
 * 20 minutes after the first message since the last upload, and also when startup finishes.
 * Messages that are slow in both real and CPU time are reported one by one as "lmsglist", capped
 * per hour. setSwitch drives start and stop, and both of those act only when called on the main
 * thread.
 */
package com.garvato.core.perf;

import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.stuckminor.StuckMonitor;
import com.yy.mobile.stuckminor.base.AnrStackListener;
import com.yy.mobile.stuckminor.base.MsgInfo;
import com.yy.mobile.stuckminor.base.MsgListener;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import java.util.HashMap;

public class LooperMsgStatHelper {

    /**
     * Created on the first start and kept after stop, so its counters carry over when monitoring
     * restarts.
     */
    private static LooperMsgListener monitorListener;
    /**
     * Created only in debuggable builds; otherwise StuckMonitor.start receives null for ANR
     * stacks.
     */
    private static AnrListener anrListener;
    private static boolean enabled;

    /**
     * Created lazily by postRunnable on the main looper. Until the first post it is null, so
     * removeRunnable does nothing.
     */
    private static Handler mainHandler;

    public static void setSwitch(boolean on) {
        // enabled is set before start() runs, because start checks it through
        // isCollectDataSwitchOn.
        enabled = on;
        if (enabled) {
            start();
        } else {
            stop();
        }
    }

    public static void start() {
        // Monitoring starts when collection is on or the build is debuggable, so debug builds can
        // log slow messages without counting them.
        if (!isCollectDataSwitchOn() && !BasicConfig.getInstance().isDebuggable()) {
            return;
        }

        if (Build.VERSION.SDK_INT <= 20) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        if (monitorListener == null) {
            monitorListener = new LooperMsgListener();
        }

        if (BasicConfig.getInstance().isDebuggable() && anrListener == null) {
            anrListener = new AnrListener();
        }

        // In non-debuggable builds anrListener may be null here.
        StuckMonitor.start(BasicConfig.getInstance().getAppContext(), anrListener, monitorListener);
    }

    public static void stop() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (monitorListener != null) {
            // Persists the current counters and cancels pending timers before the listeners are
            // detached.
            monitorListener.onStop();
        }
        StuckMonitor.setMsgListener(null);
        StuckMonitor.setAnrListener(null);
        StuckMonitor.stop();
    }

    /**
     * Called once startup finishes. It uploads the counts gathered so far, but only if collection
     * is already on and start() has created the listener.
     */
    public static void onStartupFinished() {
        if (!isCollectDataSwitchOn()) {
            return;
        }
        if (monitorListener != null) {
            monitorListener.uploadNumPercentData();
        }
    }

    /**
     * Receives message timings, keeps the bucket counters and owns the delayed save and upload
     * tasks.
     */
    private static class LooperMsgListener implements MsgListener {

        /**
         * These flags keep at most one save and one upload queued at a time. They are cleared when
         * the task runs or is cancelled.
         */
        private boolean savePending = false;
        private boolean uploadPending = false;
        private Runnable saveStatsRunnable;
        private Runnable uploadStatsRunnable;

        /**
         * These fields form a rolling one-hour window that limits statsMsg reports.
         */
        private int reportedMsgCount = 0;
        private long reportWindowStart = 0;

        /**
         * Bucket index by duration in ms: 0 is under 50, 1 is under 100, 2 under 200, 3 under 300,
         * 4 under 400, 5 under 500, 6 under 1000, 7 under 1500, 8 under 2000, and 9 is everything
         * else up to 60000.
         */
        private final long []loopStats = new long[10];

        LooperMsgListener() {
            // Restores counters saved in an earlier run. For example, "3-0-1-0-0-0-0-0-0-0" sets
            // loopStats[0]=3 and loopStats[2]=1. An empty string, which an upload leaves behind,
            // keeps every counter at zero.
            String temp = CommonPref.getInstance().getString("lmsperCent");
            if (!StringUtils.isEmpty(temp)) {
                String[] percent = temp.split("-");
                for (int i = 0; i < percent.length; i++) {
                    if (percent[i] != null) {
                        loopStats[i] = Integer.valueOf(percent[i]);
                    }
                }
			}
        }

        private void statsNum(int index) {
            // An out-of-range index is not counted, but it still schedules the save and upload
            // below.
            if (index < loopStats.length) {
                loopStats[index] ++;
            }
            if (!savePending) {
                if (saveStatsRunnable == null) {
                    saveStatsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            CommonPref.getInstance().putString("lmsperCent", getLooperMsgNumPercent());
                            savePending = false;
                        }
                    };
                }
                savePending = true;
                // A save runs 300000 ms (5 minutes) after the first message since the previous
                // save. Later messages do not push it back.
                postRunnable(saveStatsRunnable, 300000L);
            }
            if (!uploadPending) {
                if (uploadStatsRunnable == null) {
                    uploadStatsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            uploadNumPercentData();
                            uploadPending = false;
                        }
                    };
                }
                uploadPending = true;
                // An upload runs 1200000 ms (20 minutes) after the first message since the
                // previous upload.
                postRunnable(uploadStatsRunnable, 1200000L);
            }
        }

        /**
         * Joins the ten counters with '-', for example "5-2-0-0-0-0-0-0-0-1". The constructor
         * parses this same format.
         */
        private String getLooperMsgNumPercent() {
            StringBuilder percent = new StringBuilder();
            for (int i = 0; i < loopStats.length; i++) {
                percent.append(String.valueOf(loopStats[i]));
                if (i != loopStats.length -1) {
                    percent.append("-");
                }
            }

            return percent.toString();
        }

        /**
         * Cancels both timers and saves at once. Clearing the flags lets the next message schedule
         * fresh tasks.
         */
        public void onStop() {
            if (saveStatsRunnable != null) {
                removeRunnable(saveStatsRunnable);
            }

            if (uploadStatsRunnable != null) {
                removeRunnable(uploadStatsRunnable);
            }
            CommonPref.getInstance().putString("lmsperCent", getLooperMsgNumPercent());
            savePending = false;
            uploadPending = false;
        }

        /**
         * Reports all ten counters, then clears the stored string and zeroes the counters. The
         * pending save is removed first so it cannot write old counts back after the reset.
         */
        public void uploadNumPercentData() {
            if (saveStatsRunnable != null) {
                removeRunnable(saveStatsRunnable);
            }
            StatisContent fpsStatisContent = new StatisContent();
            fpsStatisContent.put(StatKeys.MsgKeys.APP_NAME, "androidyy");
            fpsStatisContent.put(StatKeys.MsgKeys.LOOPER_NAME, "main");
            fpsStatisContent.put(StatKeys.StateKeys.STATES0, String.valueOf(loopStats[0]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES1, String.valueOf(loopStats[1]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES2, String.valueOf(loopStats[2]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES3, String.valueOf(loopStats[3]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES4, String.valueOf(loopStats[4]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES5, String.valueOf(loopStats[5]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES6, String.valueOf(loopStats[6]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES7, String.valueOf(loopStats[7]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES8, String.valueOf(loopStats[8]));
            fpsStatisContent.put(StatKeys.StateKeys.STATES9, String.valueOf(loopStats[9]));
            // The UID lookup sits inside the try with the SDK call, so a failure in either is
            // logged and the reset below still runs.
            try {
                fpsStatisContent.put(StatKeys.MsgKeys.UID, LoginUtil.getUid());
                HiidoSDK.instance().reportStatisticContent("lmmonitor", fpsStatisContent);
            } catch(Throwable e) {
                MLog.error("LooperMsgStatHelper HiidoSDK:", e);
            }
            // The queued save was removed above, so this flag is cleared to let the next statsNum
            // post a new save.
            savePending = false;
            CommonPref.getInstance().putString("lmsperCent","");
            for (int i = 0; i < loopStats.length; i++) {
                loopStats[i] = 0;
            }

        }

        @Override
        public void onMsgFinished(long cpuTimeInMills) {
            // Uses the same bucket limits as the MsgInfo overload, but applied to CPU time. For
            // example, 120 ms goes to bucket 2. Values below 0 or above 60000 are ignored.
            if (cpuTimeInMills > 60000 || cpuTimeInMills < 0 || !isCollectDataSwitchOn()) {
                return;
            }
            if (cpuTimeInMills < 50) {
                statsNum(0);
            } else if (cpuTimeInMills < 100) {
                statsNum(1);
            } else if (cpuTimeInMills < 200) {
                statsNum(2);
            } else if (cpuTimeInMills < 300) {
                statsNum(3);
            } else if (cpuTimeInMills < 400) {
                statsNum(4);
            } else if (cpuTimeInMills < 500) {
                statsNum(5);
            } else if (cpuTimeInMills < 1000) {
                statsNum(6);
            } else if (cpuTimeInMills < 1500) {
                statsNum(7);
            } else if (cpuTimeInMills < 2000) {
                statsNum(8);
            } else {
                statsNum(9);
            }
        }

        @Override
        public void onMsgFinished(MsgInfo msgInfo) {
            if (msgInfo == null) {
                return;
            }

            // Timings are skipped while a debugger is attached, because pauses would inflate them.
            if (Debug.isDebuggerConnected()) {
                return;
            }

            // Buckets here use real (wall-clock) time, not CPU time.
            long time = msgInfo.getConsumeRealTime();
            if (time > 60000 || time < 0) {
                return;
            }
            if (time > 500 && BasicConfig.getInstance().isDebuggable()) {
                MLog.info("StrictMode", "StrictMode Main Looper Monitor :attention, msg use too mush time, please check:" + msgInfo.toString());
            }

            if (isCollectDataSwitchOn()) {
                if (time < 50) {
                    statsNum(0);
                } else if (time >= 50 && time < 100) {
                    statsNum(1);
                } else if (time >= 100 && time < 200) {
                    statsNum(2);
                } else if (time >= 200 && time < 300) {
                    statsNum(3);
                } else if (time >= 300 && time < 400) {
                    statsNum(4);
                } else if (time >= 400 && time < 500) {
                    statsNum(5);
                } else if (time >= 500 && time < 1000) {
                    statsNum(6);
                } else if (time >= 1000 && time < 1500) {
                    statsNum(7);
                } else if (time >= 1500 && time < 2000) {
                    statsNum(8);
                } else {
                    statsNum(9);
                }
                // Individual reports need both more than 1000 ms real time and more than 50 ms
                // CPU. A message taking 1200 ms real and 30 ms CPU is counted but not reported.
                if (time > 1000 && msgInfo.getConsumeCPUTime() > 50 && !Debug.isDebuggerConnected()) {
                    statsMsg(msgInfo);
                }

            }
        }

        private void statsMsg(MsgInfo msgInfo) {
            if (msgInfo == null) {
                return;
            }

            // Trace: the first report sets the window start. Up to 30 reports pass within that
            // hour, and later ones return here. The first call after the hour ends resets both the
            // start and the count.
            long now = System.currentTimeMillis();
            // report at most 30 messages per hour
            if (reportWindowStart > 0 && (now - reportWindowStart) > 3600000L) {
                reportWindowStart = now;
                reportedMsgCount = 0;
            } else if (reportedMsgCount == 0) {
                reportWindowStart = now;
            }

            if (reportedMsgCount >= 30) {
                return;
            }

            String callBackAtString = null;
            String callBackString = msgInfo.getCallback();
            if (!StringUtils.isEmpty(callBackString)) {
                // Splits at the first '@'. For example, "a.B$1@9f" gives the callback "a.B$1" and
                // the suffix "@9f".
                int index = callBackString.indexOf("@");
                if (index >= 0) {
                    callBackAtString = callBackString.substring(index);
                    callBackString = callBackString.substring(0,index);
                }

                // The exclusion check runs only when a callback is present. An excluded message
                // returns before reportedMsgCount rises, so it does not use up the hourly quota.
                if (inExcludeList(msgInfo.getTarget(), callBackString)) {
                    return;
                }
            }
            reportedMsgCount++;
            StatisContent fpsStatisContent = new StatisContent();
            fpsStatisContent.put(StatKeys.MsgKeys.APP_NAME, "androidyy");
            fpsStatisContent.put(StatKeys.MsgKeys.LOOPER_NAME, "main");
            fpsStatisContent.put(StatKeys.MsgKeys.MSG_ID, msgInfo.getMsgID());
            fpsStatisContent.put(StatKeys.MsgKeys.MSG_TARGET, msgInfo.getTarget());
            fpsStatisContent.put(StatKeys.MsgKeys.MSG_CONSUME_REAL, String.valueOf(msgInfo.getConsumeRealTime()));
            fpsStatisContent.put(StatKeys.MsgKeys.MSG_CONSUME_CPU, String.valueOf(msgInfo.getConsumeCPUTime()));
            fpsStatisContent.put(StatKeys.MsgKeys.UID, LoginUtil.getUid());
            fpsStatisContent.put(StatKeys.MsgKeys.MSG_CALLBACK, callBackString);
            if (callBackAtString != null) {
                fpsStatisContent.put(StatKeys.MsgKeys.MSG_CALLBACK_AT, callBackAtString);
            }

            try {
                HiidoSDK.instance().reportStatisticContent("lmsglist", fpsStatisContent);
            } catch(Throwable e) {
                MLog.error("LooperMsgStatHelper HiidoSDK:", e);
            }
        }

        /**
         * A static map from an exact target name to a ';'-joined list of callback fragments, built
         * on first use.
         */
        private static HashMap<String, String> excludedTargets;
        /**
         * The target must match exactly; the callback needs only to contain one of the ';'-separated
         * mapped texts.
         */
        private boolean inExcludeList(String target, String callback){
            if (excludedTargets == null) {
                excludedTargets = new HashMap<String, String>();
                excludedTargets.put("android.os.Handler", "java.util.concurrent.FutureTask;android.os.MessageQueue.nativePollOnce");
            }
            String excludedMethod = excludedTargets.get(target);
            if (excludedMethod != null && callback != null) {
                for (String method : excludedMethod.split(";")) {
                    if (callback.contains(method)) {
                        return  true;
                    }
                }
            }
            return false;
        }

    }

    /**
     * The handler runs on the main looper, so save and upload tasks always run on the main thread.
     */
    private static void postRunnable(Runnable r, long delay) {
        if (mainHandler == null) {
            mainHandler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(r, delay);
    }

    private static void removeRunnable(Runnable r) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
    }

    private static boolean isCollectDataSwitchOn(){
        return enabled;
    }

    /**
     * Logs ANR stacks, but only in debuggable builds and only when no debugger is attached.
     */
    private static class AnrListener implements AnrStackListener{

        @Override
        public void anrStack(String stack) {
            if (BasicConfig.getInstance().isDebuggable()) {
                if (!Debug.isDebuggerConnected()) {
                    MLog.error("ANR:", stack);
                }
            }
        }
    }
}
