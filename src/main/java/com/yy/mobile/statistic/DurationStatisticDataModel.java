/*
 * Tracks one running interval on the elapsedRealtime clock. onEventBegin records the start and can
 * post a timeout on the shared TaskExecutor, and onEventEnd returns the elapsed milliseconds and
 * resets. reset() also cancels the pending timeout, so every begin or end clears the timer left
 * from the run before.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;

import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.log.MLog;

public abstract class DurationStatisticDataModel extends StatisticDataModelBase {

    private boolean isRunning;
    private long startTime;
    private long timeoutMillis;
    private boolean stopOnTimeout;

    private final TaskExecutor handler = TaskExecutor.getInstance();

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * With stopOnTimeout the run is marked stopped, so later end calls yield 0. Otherwise the run
     * keeps going and only the timeout length is returned.
     */
    protected long onTimeout() {
        if (isRunning) {
            if (stopOnTimeout) {
                isRunning = false;
            }
            return timeoutMillis;
        } else {
            return 0;
        }
    }

    protected final void removeTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    protected final long onEventBegin() {
        return onEventBegin(0, false);
    }

    protected final long onEventBegin(long totalMillis, boolean stopOnTimeout) {
        // Starting again discards the current run and its pending timeout.
        reset();
        startTime = getTime();
        isRunning = true;
        // A total of 0 or less means no timeout is scheduled.
        if (totalMillis > 0) {
            timeoutMillis = totalMillis;
            this.stopOnTimeout = stopOnTimeout;
            handler.postDelayed(timeoutTask, totalMillis);
        }
        return startTime;
    }

    protected final long onEventEnd() {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("DurationStatisticDataModel", "%s --> isRunning=%b, start:%d, timeNow:%d", getActionName(), isRunning, startTime, getTime());
        }
        long duration = 0;
        if (isRunning) {
            // Example: begun at 10000 ms and ended at 12500 ms gives 2500. When the run is not
            // active the result is 0.
            duration = getTimeSinceBegin();
            reset();
        }
        return duration;
    }

    /**
     * Uses the caller's end time instead of the clock, so the duration is endTime minus startTime.
     */
    protected final long onEventEnd(long endTime) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("DurationStatisticDataModel", "%s --> isRunning=%b, start:%d, timeNow:%d", getActionName(), isRunning, startTime, getTime());
        }
        long duration = 0;
        if (isRunning) {
            if (isRunning) {
                duration = endTime - startTime;
            }
            reset();
        }
        return duration;
    }

    @Override
    protected void sendToContainer() {
        super.sendToContainer();
    }

    @Override
    protected void reset() {
        super.reset();
        // Removing the callback here keeps a stale timeout from stopping the next run.
        removeTimeout();
        isRunning = false;
        stopOnTimeout = false;
        startTime = 0;
        timeoutMillis = 0;
    }

    private long getTime() {
        return SystemClock.elapsedRealtime();
    }

    protected abstract String getActionName();

    public long getTimeSinceBegin() {
        return isRunning ? getTime() - startTime : 0;
    }
}
