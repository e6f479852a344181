/*
 * Millisecond stopwatch built as a state machine: idle goes to running, running and suspended can
 * switch back and forth, both can be stopped, and reset returns to idle. A call made in the wrong
 * state logs a warning and changes nothing. startTime and stopTime are shared by every operation:
 * suspend, split and stop all write stopTime, and resume moves startTime forward so paused time is
 * excluded. An optional Printer receives text lines for start, stop and split.
 */
package com.yy.mobile.util;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.Printer;

import java.text.SimpleDateFormat;

@SuppressWarnings("ALL")
public final class StopWatch {

    private static final String TAG = "StopWatch";

    /**
     * The current idle state of the stopwatch;
     */
    private static final int STATE_IDLE = 0;

    /**
     * The current running state of the stopwatch
     */
    private static final int STATE_RUNNING = 1;

    /**
     * The current stopped state
     */
    private static final int STATE_STOPPED = 2;

    /**
     * This stopwatch is suspended
     */
    private static final int STATE_SUSPENDED = 3;

    /**
     * Stopwatch has not been split.
     */
    private static final int SPLIT_NONE = 10;

    /**
     * Stops watch has been split.
     */
    private static final int SPLIT_SPLIT = 11;

    /**
     * Optional; when null, no progress lines are printed.
     */
    private Printer printer;
    /**
     * The current running state
     */
    private int state = STATE_IDLE;
    /**
     * The current split state.
     */
    private int splitState = SPLIT_NONE;

    /**
     * The start time in milliseconds
     */
    private long startTime = -1;

    /**
     * The stop time in milliseconds
     */
    private long stopTime = -1;

    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    /**
     * Start the stopwatch.
     */
    public void start() {
        // A stopped watch must be reset first; otherwise its stop time would be discarded.
        if (state == STATE_STOPPED) {
            Log.w(TAG, "Stopwatch must be reset before being restarted. ");
            return;
        }
        if (state != STATE_IDLE) {
            Log.w(TAG, "Stopwatch already started. ");
            return;
        }
        stopTime = -1;
        startTime = System.currentTimeMillis();
        state = STATE_RUNNING;
        if (printer != null)
            printer.println("start");
    }


    public void stop() {
        if (state != STATE_RUNNING && state != STATE_SUSPENDED) {
            Log.w(TAG, "Stopwatch is not running. ");
            return;
        }
        if (state == STATE_RUNNING) {
            // When suspended, stopTime already holds the moment of suspension, so the reported
            // time excludes the pause.
            stopTime = System.currentTimeMillis();
        }
        state = STATE_STOPPED;
        if (printer != null)
            printer.println("stopped time used " + (stopTime - startTime));
    }


    public void reset() {
        state = STATE_IDLE;
        splitState = SPLIT_NONE;
        startTime = -1;
        stopTime = -1;
    }


    public void split() {
        splitWithLabel(null);
    }


    public void splitWithLabel(String label) {
        if (state != STATE_RUNNING) {
            Log.w(TAG, "Stopwatch is not running. ");
            return;
        }
        // The first lap is measured from start and later laps from the previous split. Start at
        // 1000 and split at 1300 gives "300/300"; a split at 1800 then gives "500/800". A null
        // label prints as "[null]".
        long oldStopTime = stopTime == -1 ? startTime : stopTime;
        stopTime = System.currentTimeMillis();
        splitState = SPLIT_SPLIT;
        if (printer != null) {
            StringBuilder builder = new StringBuilder(16);
            builder.append("[").append(label).append("]");
            builder.append(" split ").append(stopTime - oldStopTime).append("/")
                    .append(stopTime - startTime);
            printer.println(builder.toString());
        }
    }

    public void unsplit() {
        if (splitState != SPLIT_SPLIT) {
            Log.w(TAG, "Stopwatch has not been split. ");
            return;
        }
        // Clearing stopTime makes the next split measure its lap from the start again.
        stopTime = -1;
        splitState = SPLIT_NONE;
    }


    public void suspend() {
        if (state != STATE_RUNNING) {
            Log.w(TAG, "Stopwatch must be running to suspend. ");
            return;
        }
        stopTime = System.currentTimeMillis();
        state = STATE_SUSPENDED;
    }


    public void resume() {
        if (state != STATE_SUSPENDED) {
            Log.w(TAG, "Stopwatch must be suspended to resume. ");
            return;
        }
        // Shifts the start forward by the paused span. Start 1000, suspend at 1500 and resume at
        // 2200 give start 1700, so getTime at 2300 is 600.
        startTime += (System.currentTimeMillis() - stopTime);
        stopTime = -1;
        state = STATE_RUNNING;
    }


    public long getTime() {
        // Stopped or suspended values are frozen; a running watch measures up to now.
        if (state == STATE_STOPPED || state == STATE_SUSPENDED) {
            return stopTime - startTime;
        } else if (state == STATE_IDLE) {
            return 0;
        } else if (state == STATE_RUNNING) {
            return System.currentTimeMillis() - startTime;
        }
        Log.e(TAG, "Illegal running state has occurred. ");
        return -1;
    }


    public long getSplitTime() {
        if (splitState != SPLIT_SPLIT) {
            Log.w(TAG, "Stopwatch must be split to get the split time. ");
            return -1;
        }
        // Measured from start to the most recent stopTime, not the length of the last lap.
        return stopTime - startTime;
    }


    public long getStartTime() {
        if (state == STATE_IDLE) {
            Log.w(TAG, "Stopwatch has not been started");
            return -1;
        }
        return startTime;
    }


    public boolean isRunning() {
        return state == STATE_RUNNING;
    }


    @Override
    public String toString() {
        SimpleDateFormat format = DateFormatHelper.getFormat("mm:ss:SSS");
        // Zero elapsed, an idle watch, gives an empty string instead of a formatted time.
        if (getTime() <= 0) {
            return "";
        }
        return format.format(getTime());
    }

    @SuppressLint("DefaultLocale")
    private static String formatTime(long millis) {
        // Non-positive values, including the -1 from an unsplit watch, show as zeros.
        if (millis <= 0)
            return "00:00:000";

        long ms = millis % 1000;
        millis /= 1000; // 将毫秒变成秒

        long second = millis % 60; // 不足一分钟的秒数
        millis /= 60;

        long minute = millis;
        // Minutes are not wrapped at 60: 3723456 ms gives 456 ms, 3723 s, 3 s remainder and 62
        // minutes, printed as "62:03:456".
        return String.format("%02d:%02d:%03d", minute, second, ms);
    }

    public String getFormattedSplitTime() {
        return formatTime(getSplitTime());
    }
}
