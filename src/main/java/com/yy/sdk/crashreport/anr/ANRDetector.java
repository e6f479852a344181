/*
 * Polls the system's list of processes in an error state once per second on a Timer thread, and
 * calls a listener when the current process is reported as not responding. The constructor starts
 * the shared CatonChecker main-thread stack sampler at the given period and schedules polling at
 * once, but polling does nothing until start() clears the paused flag. The detector pauses itself
 * again before each callback, so start() must be called again before the next ANR can be reported.
 * Reports less than one minute after the previous one are also skipped.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.yy.sdk.crashreport.MvpRankItemDataIsEndView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 只作为一个监听器，负责监听 ANR 事件并回调，其他什么都不管
 */

public class ANRDetector {


    private static final String TAG = "ANRDetector";
    public static Object lock = new Object();
    private Context mContext = null;
    private ANRDetectedListener listener = null;
    private Timer mTimer;


    private boolean paused = true;   // 在 start() 被调用前不检测 ANR
    /**
     * Starting at 0 means the first matching ANR always passes the interval check, because the
     * current wall-clock time is far larger than 60000.
     */
    private long lastAnrTime = 0;
    /**
     * 60000 ms, the shortest gap allowed between two reported ANRs.
     */
    private long reportIntervalMillis = 1000 * 60;

    /**
     * 使用该构造函数，ANR 事件发生时会有回调
     *
     * @param listener ANR 回调callback
     * @param period   主线程堆栈采样间隔（毫秒）
     */
    public ANRDetector(Context context, ANRDetectedListener listener, long period) {
        this.mContext = context;
        this.listener = listener;

        this.mTimer = new Timer();

        CatonChecker.getIns().start(period);

        // The task runs with no initial delay and then every 1000 ms on the Timer's own thread, so
        // detectANR and the listener never run on the caller's thread.
        this.mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                detectANR();
            }
        }, 0, 1000);
    }

    public void start() {
        this.paused = false;
    }

    private void detectANR() {
        try {
            if (paused) {
                return;
            }
            ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (null == mActivityManager) {
                return;
            }

            List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = mActivityManager.getProcessesInErrorState();
            if (null == processesInErrorState) {
                return;
            }

            for (ActivityManager.ProcessErrorStateInfo anr : processesInErrorState) {
                // Only entries for this process's pid whose condition is NOT_RESPONDING count;
                // crash entries and other processes are ignored.
                if (anr.pid == android.os.Process.myPid() && anr.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    long curTime = System.currentTimeMillis();
                    // Example: last report at 100000 and a new match at 130000 gives 30000 <
                    // 60000, so the method returns and skips the rest of the list for this tick.
                    if (curTime - lastAnrTime < reportIntervalMillis) {
                        return;
                    } else {
                        lastAnrTime = curTime;
                    }
                    if (!paused) {
                        // Set before the callback so that later ticks return at the top until
                        // start() is called again.
                        paused = true;
                        MvpRankItemDataIsEndView.e(TAG, "process error: " + anr.condition + ", pid: " + anr.pid + ", name: " + anr.processName + "msg: " + anr.shortMsg);
                        if (listener != null) {
                            listener.onANRDetected(anr);
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }


    public interface ANRDetectedListener {
        void onANRDetected(ActivityManager.ProcessErrorStateInfo info);
    }
}
