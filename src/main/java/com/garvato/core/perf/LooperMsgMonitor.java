/*
 * Measures how long main-looper messages take and sorts each duration into ten time buckets. The
 * bucket counts are saved to CommonPref every five minutes and sent to HiidoSDK every twenty.
 * setSwitch or start registers one shared LooperMsgStatHelper with StuckMonitor, which then calls
 * onMessageDone and onThreadCpuTime. Both callbacks feed recordState, which arms the delayed flush
 * and report tasks on a handler bound to the main looper. A message over one second that also used
 * more than 50 ms of CPU is reported on its own, at most 30 times per hour. start and stop do
 * nothing unless called on the main thread.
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
import com.yy.mobile.stuckminor.base.AnrListener;
import com.yy.mobile.stuckminor.base.LooperMsgInfo;
import com.yy.mobile.stuckminor.base.LooperMsgListener;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.perf.PerfStatKeys.LooperStateKeys;

import java.util.HashMap;

/**
 * 主线程Message 执行时间统计
 */
@SuppressWarnings("ALL")
public class LooperMsgMonitor {

    /**
     * Gates recording and reporting. start still runs in debuggable builds while this is false,
     * but the helper then only logs slow messages and counts nothing.
     */
    private static boolean enabled = false;

    /**
     * Created once by start and kept after stop, so bucket counts held in memory survive a stop
     * and start cycle.
     */
    private static LooperMsgStatHelper looperStatHelper;
    private static AnrReporter anrReporter;
    /**
     * Created lazily by postDelayed on the main looper, so the flush and report tasks run on the
     * main thread.
     */
    private static Handler handler;

    /**
     * The flag is set before start or stop runs, because start and the helper callbacks read it
     * through isEnabled.
     */
    public static void setSwitch(boolean switchOn) {
        enabled = switchOn;
        if (enabled) {
            start();
        } else {
            stop();
        }
    }

    public static void start() {
        if (!isEnabled() && !BasicConfig.getInstance().isDebuggable()) {
            return;
        }
        // Monitoring needs API level 21 or higher; older devices return here without registering
        // anything.
        if (Build.VERSION.SDK_INT <= 20) {
            return;
        }
        //必须在主线程调用
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (looperStatHelper == null) {
            looperStatHelper = new LooperMsgStatHelper();
        }
        // The ANR listener exists only in debuggable builds; elsewhere StuckMonitor receives a
        // null anrReporter.
        if (BasicConfig.getInstance().isDebuggable() && anrReporter == null) {
            anrReporter = new AnrReporter();
        }

        StuckMonitor.start(
                BasicConfig.getInstance().getAppContext(),
                anrReporter, looperStatHelper);
    }

    /**
     * Saves the current counts and cancels pending tasks before detaching both listeners, so
     * nothing counted before the stop is lost from storage.
     */
    public static void stop() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (looperStatHelper != null) {
            looperStatHelper.onStop();
        }
        StuckMonitor.setLooperMsgListener((LooperMsgListener) null);
        StuckMonitor.setAnrListener((AnrListener) null);
        StuckMonitor.stop();
    }

    /**
     * Sends and then clears the counts, but only while enabled; if start never ran, the helper is
     * null and nothing happens.
     */
    public static void reportLooperStats() {
        if (!isEnabled()) {
            return;
        }
        if (looperStatHelper != null) {
            looperStatHelper.reportStates();
        }
    }

    private static void postDelayed(Runnable task, long delayTime) {
        if (handler == null) {
            handler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        handler.postDelayed(task, delayTime);
    }

    /**
     * Reads the field into a local once; if no task was ever posted, the handler is still null and
     * there is nothing to remove.
     */
    private static void removeRunnable(Runnable task) {
        Handler handler = LooperMsgMonitor.handler;
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    private static boolean isEnabled() {
        return enabled;
    }

    private static class AnrReporter implements AnrListener {
        @Override
        public void onAnr(String anrDebugStr) {
            // Logs only in debuggable builds, and is skipped while a debugger is attached.
            if (BasicConfig.getInstance().isDebuggable() && !Debug.isDebuggerConnected()) {
                MLog.error("ANR:", anrDebugStr);
            }
        }
    }

    private static class LooperMsgStatHelper implements LooperMsgListener {
        /**
         * Static and built on first use by isIgnored, so it is shared by every helper instance.
         */
        private static HashMap<String, String> ignoredStacks;

        /**
         * Counts per duration bucket, indexes 0 to 9. The upper bounds are 50, 100, 200, 300, 400,
         * 500, 1000, 1500 and 2000 ms, and index 9 takes everything from 2000 ms up.
         */
        private final long[] stateCounts = new long[10];
        private Runnable flushTask;
        /**
         * Each flag stays true while its task is posted, so recordState does not post the same
         * runnable twice.
         */
        private boolean flushScheduled = false;

        private Runnable reportTask;
        private boolean reportScheduled = false;

        /**
         * Together with reportWindowStart, limits slow-message reports to 30 per one-hour window.
         */
        private int reportCount = 0;
        private long reportWindowStart = 0;

        /**
         * Restores counts saved by serializeStates as a dash-joined string, for example
         * "3-0-1-0-0-0-0-0-0-2" puts 3 in bucket 0 and 2 in bucket 9. An empty stored value leaves
         * every count at zero.
         */
        LooperMsgStatHelper() {
            String lmStaInfo = CommonPref.getInstance().getString("lmsperCent");
            if (!StringUtils.isEmpty(lmStaInfo)) {
                String[] c = lmStaInfo.split("-");
                for (int i = 0; i < c.length; i++) {
                    if (c[i] != null) {
                        stateCounts[i] = Integer.valueOf(c[i]);
                    }
                }
            }
        }

        private void recordState(int index) {
            // Indexes are bounds-checked, but the scheduling below still runs for an out-of-range
            // index.
            if (index < stateCounts.length) {
                stateCounts[index] += 1;
            }
            //间隔一段时间，记录一次
            if (!flushScheduled) {
                if (flushTask == null) {
                    flushTask = new Runnable() {
                        @Override
                        public void run() {
                            CommonPref.getInstance().putString("lmsperCent", serializeStates());
                            flushScheduled = false;
                        }
                    };
                }
                flushScheduled = true;
                // Nothing is posted until a message is recorded, so an idle main thread schedules
                // no flushes or reports.
                postDelayed(flushTask, 5 * 60 * 1000);
            }
            //间隔一段时间，上报一次
            if (!reportScheduled) {
                if (reportTask == null) {
                    reportTask = new Runnable() {
                        @Override
                        public void run() {
                            reportStates();
                            reportScheduled = false;
                        }
                    };
                }
                reportScheduled = true;
                postDelayed(reportTask, 20 * 60 * 1000);
            }
        }

        /**
         * Joins the ten counts with dashes and no trailing separator, for example counts 5, 2 and
         * eight zeros give "5-2-0-0-0-0-0-0-0-0".
         */
        private String serializeStates() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stateCounts.length; i++) {
                sb.append(String.valueOf(stateCounts[i]));
                if (i != stateCounts.length - 1) {
                    sb.append("-");
                }
            }
            return sb.toString();
        }

        /**
         * Cancels both pending tasks and writes the counts now, then clears both flags so the next
         * recordState after a restart schedules fresh tasks.
         */
        public void onStop() {
            if (flushTask != null) {
                removeRunnable(flushTask);
            }
            if (reportTask != null) {
                removeRunnable(reportTask);
            }
            CommonPref.getInstance().putString("lmsperCent", serializeStates());
            flushScheduled = false;
            reportScheduled = false;
        }

        /**
         * The pending flush is cancelled because the counts are about to be zeroed. flushScheduled
         * is reset further down so the next record arms a new flush.
         */
        public void reportStates() {
            if (flushTask != null) {
                removeRunnable(flushTask);
            }
            StatisContent params = new StatisContent();
            params.put(LooperStateKeys.APP_NAME, "androidyy");
            params.put(LooperStateKeys.LOOPER_NAME, "main");
            params.put(LooperStateKeys.STATES0, String.valueOf(stateCounts[0]));
            params.put(LooperStateKeys.STATES1, String.valueOf(stateCounts[1]));
            params.put(LooperStateKeys.STATES2, String.valueOf(stateCounts[2]));
            params.put(LooperStateKeys.STATES3, String.valueOf(stateCounts[3]));
            params.put(LooperStateKeys.STATES4, String.valueOf(stateCounts[4]));
            params.put(LooperStateKeys.STATES5, String.valueOf(stateCounts[5]));
            params.put(LooperStateKeys.STATES6, String.valueOf(stateCounts[6]));
            params.put(LooperStateKeys.STATES7, String.valueOf(stateCounts[7]));
            params.put(LooperStateKeys.STATES8, String.valueOf(stateCounts[8]));
            params.put(LooperStateKeys.STATES9, String.valueOf(stateCounts[9]));
            // Errors from the uid lookup or the upload are logged, not thrown. The counts and the
            // stored string are cleared afterwards either way.
            try {
                String uid = LoginUtil.getUid();
                params.put(LooperStateKeys.UID, uid);
                HiidoSDK.instance().reportStatisticContent("lmmonitor", params);
            } catch (Throwable e) {
                MLog.error("LooperMsgStatHelper HiidoSDK:", e);
            }
            flushScheduled = false;
            // Storing an empty string makes a later constructor start from zero instead of
            // reloading counts that were already reported.
            CommonPref.getInstance().putString("lmsperCent", "");
            for (int i = 0; i < stateCounts.length; i++) {
                stateCounts[i] = 0;
            }
        }

        @Override
        public void onThreadCpuTime(long threadCpuMs) {
            // Values over 60000 ms or below zero are ignored. Valid values use the same buckets as
            // message durations, for example 250 ms goes to bucket 3.
            if (threadCpuMs > 60 * 1000 || threadCpuMs < 0) {
                return;
            }
            if (isEnabled()) {
                if (threadCpuMs < 50) {
                    recordState(0);
                } else if (threadCpuMs < 100) {
                    recordState(1);
                } else if (threadCpuMs < 200) {
                    recordState(2);
                } else if (threadCpuMs < 300) {
                    recordState(3);
                } else if (threadCpuMs < 400) {
                    recordState(4);
                } else if (threadCpuMs < 500) {
                    recordState(5);
                } else if (threadCpuMs < 1000) {
                    recordState(6);
                } else if (threadCpuMs < 1500) {
                    recordState(7);
                } else if (threadCpuMs < 2000) {
                    recordState(8);
                } else {
                    recordState(9);
                }
            }
        }

        @Override
        public void onMessageDone(LooperMsgInfo message) {
            if (message == null) {
                return;
            }
            // With a debugger attached, pauses at breakpoints would inflate durations, so nothing
            // is logged or counted.
            if (Debug.isDebuggerConnected()) {
                return;
            }

            long executeTime = message.getExecuteTime();
            //过滤明显的异常值
            if (executeTime > 60 * 1000 || executeTime < 0) {
                return;
            }
            //执行时间超过一定数值，在debug环境打日志
            if (executeTime > 500 && BasicConfig.getInstance().isDebuggable()) {
                MLog.info("StrictMode", "StrictMode Main Looper Monitor :attention, msg use too mush time, please check:" + message.toString());
            }

            if (isEnabled()) {
                if (executeTime < 50) {
                    recordState(0);
                } else if (executeTime < 100) {
                    recordState(1);
                } else if (executeTime < 200) {
                    recordState(2);
                } else if (executeTime < 300) {
                    recordState(3);
                } else if (executeTime < 400) {
                    recordState(4);
                } else if (executeTime < 500) {
                    recordState(5);
                } else if (executeTime < 1000) {
                    recordState(6);
                } else if (executeTime < 1500) {
                    recordState(7);
                } else if (executeTime < 2000) {
                    recordState(8);
                } else {
                    recordState(9);
                }
                // Example: a message taking 1200 ms with 80 ms of CPU is counted in bucket 7 and
                // reported. The same message with 10 ms of CPU is only counted.
                if (executeTime > 1000 && message.getCpuTime() > 50) {
                    if (!Debug.isDebuggerConnected()) {
                        reportSlowMessage(message);
                    }
                }
            }
        }

        private void reportSlowMessage(LooperMsgInfo message) {
            if (message == null) {
                return;
            }
            // A window opens at the first report after a reset. Once more than 3600000 ms have
            // passed since it opened, the window and the count restart.
            long now = System.currentTimeMillis();
            if (reportWindowStart > 0 && now - reportWindowStart > 60 * 60 * 1000) {
                reportWindowStart = now;
                reportCount = 0;
            } else if (reportCount == 0) {
                reportWindowStart = now;
            }
            //一小时只上报一定数量
            if (reportCount >= 30) {
                return;
            }

            String callback = message.getCallback();
            String callbackP = null;
            // Splits the callback text at its first "@". For example "a.b.Task@1f" gives callback
            // "a.b.Task" and callbackP "@1f", with the "@" kept in the suffix.
            if (!StringUtils.isEmpty(callback)) {
                int index = callback.indexOf("@");
                if (index >= 0) {
                    callbackP = callback.substring(index);
                    callback = callback.substring(0, index);
                }
                // Only messages with a non-empty callback can be filtered. Ignored messages return
                // before reportCount is raised, so they do not use up the hourly quota.
                if (isIgnored(message.getTarget(), callback)) {
                    return;
                }
            }

            // Counted before the upload, so a failed upload still uses one of the 30 hourly slots.
            reportCount += 1;

            StatisContent params = new StatisContent();

            params.put(PerfStatKeys.LooperMsgKeys.APP_NAME, "androidyy");
            params.put(PerfStatKeys.LooperMsgKeys.LOOPER_NAME, "main");
            params.put(PerfStatKeys.LooperMsgKeys.MSG_ID, message.getMsgId());
            params.put(PerfStatKeys.LooperMsgKeys.MTARGET, message.getTarget());
            params.put(PerfStatKeys.LooperMsgKeys.MLT, String.valueOf(message.getExecuteTime()));
            params.put(PerfStatKeys.LooperMsgKeys.MCT, String.valueOf(message.getCpuTime()));
            params.put(PerfStatKeys.LooperMsgKeys.UID, LoginUtil.getUid());
            params.put(PerfStatKeys.LooperMsgKeys.MCB, callback);
            if (callbackP != null) {
                params.put(PerfStatKeys.LooperMsgKeys.MCBA, callbackP);
            }
            try {
                HiidoSDK.instance().reportStatisticContent("lmsglist", params);
            } catch (Throwable e) {
                MLog.error("LooperMsgStatHelper HiidoSDK:", e);
            }
        }

        /**
         * Returns true when the target has patterns and the callback text contains one of them. A
         * null callback never matches.
         */
        private boolean isIgnored(String target, String stack) {
            // The only entry covers target "android.os.Handler", with two patterns separated by
            // "|".
            if (ignoredStacks == null) {
                ignoredStacks = new HashMap<>();
                ignoredStacks.put("android.os.Handler",
                        "java.util.concurrent.FutureTask|android.os.MessageQueue.nativePollOnce");
            }

            String ignore = ignoredStacks.get(target);
            if (ignore != null && stack != null) {
                // The "|" is escaped because split takes a regular expression, in which a bare "|"
                // would mean alternation.
                for (String pattern : ignore.split("\\|")) {
                    if (stack.contains(pattern)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
