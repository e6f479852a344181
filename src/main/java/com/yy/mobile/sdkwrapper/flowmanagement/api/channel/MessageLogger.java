/*
 * Debug tool that times each message dispatched on the Android main Looper and warns about those
 * slower than a threshold. start installs a Printer as the main Looper's message logger, but only
 * in debuggable builds. The Printer logs every line it receives and pairs each dispatch-start line
 * with the next end line to measure elapsed uptime. stop removes the logger and clears the pairing
 * flag.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.channel;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class MessageLogger {

    private static final String TAG = "MessageLog";

    private boolean started;
    /**
     * Milliseconds, compared against uptimeMillis differences, and set only by start.
     */
    private double slowMessageThreshold;

    private MessageLogger() {
    }

    Printer messagePrinter = new Printer() {
        long begin;

        @Override
        public void println(String x) {
            MLog.info(TAG, x);
            // The main Looper prints a line starting with ">>>>>" before dispatching a message and
            // one starting with "<<<<<" after it, so a '>' marks the start of a dispatch.
            if (x.contains(">")) {
                started = true;
                begin = SystemClock.uptimeMillis();
            } else {
                if (started) {
                    // For example, with a threshold of 200, a message that takes 250 ms logs a
                    // warning. An end line that comes with no recorded start is ignored because
                    // started is false.
                    long elapsed = SystemClock.uptimeMillis() - begin;
                    if (elapsed > slowMessageThreshold) {
                        MLog.warn(TAG, "Message ran Long time=%d , %s",elapsed, x);
                    }
                    started = false;
                }
            }
        }
    };

    public void start(long threshold) {
        if (BasicConfig.getInstance().isDebuggable()) {
            slowMessageThreshold = (double) threshold;
            // In non-debuggable builds this does nothing, and no timing or logging happens.
            Looper.getMainLooper().setMessageLogging(messagePrinter);
        }
    }

    public void stop() {
        started = false;
        Looper.getMainLooper().setMessageLogging(null);
    }

    private static class InstanceHolder {
        private static final MessageLogger instance = new MessageLogger();
    }

    public static MessageLogger getInstance() {
        return MessageLogger.InstanceHolder.instance;
    }
}
