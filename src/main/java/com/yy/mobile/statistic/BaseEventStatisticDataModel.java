/*
 * Timed event model. begin() clears the subclass's event map and starts the duration timer,
 * addEvent() records timestamped entries while the run is active, and end() stops the timer and
 * queues a copy of the model into the shared StatisticDataContainer. cancel() stops the run
 * without queuing anything.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;
import android.util.Log;
import android.util.LogPrinter;

import com.yy.mobile.util.TimeCounter;
import com.yy.mobile.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseEventStatisticDataModel extends DurationStatisticDataModel {
    /**
     * One unit of TimeUtils.timeUnit in milliseconds; the no-argument begin() uses it as the
     * timeout.
     */
    public static final long defaultDuration = TimeUtils.timeUnit.toMillis(1);

    public static TimeCounter timeCounter;

    public void begin() {
        // The static counter is replaced on every no-argument begin(), so only the latest run is
        // tracked by it.
        timeCounter = new TimeCounter("VideoTime");
        LogPrinter logPrinter = new LogPrinter(Log.DEBUG, "TimeCount");
        timeCounter.setLogPrinter(logPrinter);
        timeCounter.start();
        begin(defaultDuration, true);
    }

    public void begin(long totalMillis, boolean stopOnTimeout) {
        // Events from the previous run are dropped before the timer restarts.
        if(getEventMap()!=null) {
            getEventMap().clear();
        }
        onEventBegin(totalMillis, stopOnTimeout);
    }

    public void end() {
        // A run that already ended, was cancelled or stopped on timeout sends nothing.
        if (!isRunning()) {
            return;
        }

        // onEventEnd resets owner and sent before the copy is made, so the queued copy starts
        // unsent.
        onEventEnd();
        sendToContainer();
    }

    public void cancel() {
        onEventEnd();
    }

    public void addEvent(String eventName) {
        addEvent(eventName, null);
    }

    public void addEvent(String eventName, String value) {
        // Events are ignored unless a run is active.
        if (getEventMap() == null || !isRunning()) {
            return;
        }

        String timeKey = getValue(value);

        List<String> eventList = getEventMap().get(eventName);

        // Entries for the same event name accumulate in call order.
        if (eventList == null) {
            eventList = new ArrayList<String>();
            eventList.add(timeKey);

            getEventMap().put(eventName, eventList);
        } else {
            eventList.add(timeKey);
        }
    }

    /**
     * Builds the entry from elapsedRealtime. At 123456 ms with value "play" it gives
     * "123456_play"; a null or empty value gives just "123456".
     */
    public String getValue(String value){
        long leaseTime = SystemClock.elapsedRealtime();
        String timeKey = String.valueOf(leaseTime);
        if (value != null && value.length() > 0) {
            timeKey = timeKey + "_" + value;
        }
        return timeKey;
    }

    public abstract Map<String, List<String>> getEventMap();
}
