/*
 * Measures elapsed thread time for named keys. start records a begin time under a key, and end
 * computes the elapsed time, optionally logs it under "Ticker#" plus the tag, and discards the
 * record. Keys are held in a concurrent map shared by all calls on the instance.
 */
package com.yy.mobile.util.ticker;

import android.os.Looper;
import android.os.SystemClock;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Ticker {
    private static final String TAG = "Ticker#";
    private final Map<String, TickRecord> timers = new ConcurrentHashMap<>();
    private String tag;

    public Ticker(String tag) {
        this.tag = tag;
    }

    public void start(String key, boolean printLog) {
        // A key that is already running is ignored, so the first start time is kept until end.
        if (!isRunning(key)) {
            final TickRecord tickRecord = new TickRecord(SystemClock.currentThreadTimeMillis());
            tickRecord.withMainThread(Looper.myLooper() == Looper.getMainLooper());
            timers.put(key, tickRecord);
            if (printLog) {
                MLog.info(TAG + tag, key + " start ");
            }
        }
    }

    public void end(String key, boolean printLog) {
        if (timers != null) {
            long endTime = SystemClock.currentThreadTimeMillis();
            TickRecord item = timers.get(key);
            if (item != null) {
                // For example, a start at 100 and an end at 130 give a timecost of 30.
                long timecost = endTime - item.startTime;
                if (Looper.myLooper() != Looper.getMainLooper() || !item.onMainThread) {
                    item.onMainThread = false;
                }
                if (printLog) {
                    MLog.info(TAG + tag, key + " end timecost = " + timecost);
                }
                // Removing the record lets the same key be started again; calling end for a key
                // that is not running does nothing.
                remove(key);
            }
        }
    }

    private void remove(String timerTag) {
        if (timers != null) {
            timers.remove(timerTag);
        }
    }

    public boolean isRunning(String timer) {
        return timers != null && timers.get(timer) != null;
    }

    static class TickRecord {
        long startTime;
        boolean onMainThread;

        public TickRecord(long startTime) {
            this.startTime = startTime;
        }

        public TickRecord withMainThread(boolean isMainThread) {
            this.onMainThread = isMainThread;
            return this;
        }
    }
}
