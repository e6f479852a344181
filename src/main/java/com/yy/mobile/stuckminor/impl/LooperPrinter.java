/*
 * Turns the Looper's message log lines into start and end events. Android's Looper prints a line
 * starting with '>' before it dispatches each message and a line starting with '<' after it. At
 * the first line println records real time and thread CPU time; at the second it passes both
 * durations to every registered listener.
 */
package com.yy.mobile.stuckminor.impl;

import android.os.SystemClock;
import android.util.Printer;

import java.util.Vector;

/**
 * 接收Looper的消息日志并通知监听者
 */
class LooperPrinter implements Printer {
    /**
     * end is sent only for messages that take at least mInterval ms; at the default of 0,
     * every message is reported.
     */
    private long mInterval;
    /**
     * Holds the '>' line, which end reports later, because the '<' line itself is not kept.
     */
    private String currentMessage = null;
    private long startRealTime = -1;
    private long startCpuTime = -1;
    /**
     * Prevents an end event for a '<' line that has no matching start, e.g. when logging is
     * installed in the middle of a message.
     */
    private boolean inMessage = false;
    /**
     * Vector's add and remove are synchronized; listeners are called in the order they registered.
     */
    private Vector<MsgExecuteListener> listeners = new Vector<MsgExecuteListener>();

    public void registerMsgExcuteListener(MsgExecuteListener listener) {
        listeners.add(listener);
    }

    public void unregisterMsgExcuteListener(MsgExecuteListener listener) {
        listeners.remove(listener);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void println(String x) {
        if (x.startsWith(">")) {
            startRealTime = SystemClock.elapsedRealtime();
            startCpuTime = SystemClock.currentThreadTimeMillis();
            currentMessage = x;
            inMessage = true;
            for (MsgExecuteListener listener : listeners) {
                listener.start(currentMessage, startRealTime, startCpuTime);
            }
        } else if (inMessage && x.startsWith("<")) {
            inMessage = false;
            // Example: with mInterval at 100, a message that runs for 80 ms produces no end event.
            long consumeRealTime = SystemClock.elapsedRealtime() - startRealTime;
            if (consumeRealTime >= mInterval) {
                // Thread CPU time counts only time this thread spent running, so a message blocked
                // on I/O shows high real time but low CPU time.
                long consumeCpu = SystemClock.currentThreadTimeMillis() - startCpuTime;
                for (MsgExecuteListener listener : listeners) {
                    listener.end(currentMessage, startRealTime, startCpuTime, consumeRealTime, consumeCpu);
                }
            }
        }
    }
}
