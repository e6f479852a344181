/*
 * Hooks a thread's Looper message log into a LooperPrinter. The printer sends start and end events
 * to a MsgLogger and, when an ANR listener is set, to an AnrWatchdog. The Looper is captured at
 * construction, so the instance must be built on the thread it monitors. start installs the
 * printer; stop removes it and tears down the watchdog.
 */
package com.yy.mobile.stuckminor.impl;

import android.content.Context;
import android.os.Looper;

import com.yy.mobile.stuckminor.base.AnrMonitor;
import com.yy.mobile.stuckminor.base.AnrStackListener;
import com.yy.mobile.stuckminor.base.MsgListener;

/**
 * 当前线程Looper所有消息的检测及分发
 * LooperPrinter MsgLogger
 */
public final class DefaultStuckMonitor implements AnrMonitor {
    private LooperPrinter printer;
    private Looper looper;
    private MsgLogger dumper;
    private AnrWatchdog anrWatchdog;

    public DefaultStuckMonitor() {
        // This is null on a thread without a Looper, and start and stop then throw, so
        // construction must happen on a Looper thread.
        looper = Looper.myLooper();
        printer = new LooperPrinter();
        dumper = new MsgLogger();
        printer.registerMsgExcuteListener(dumper);
    }

    @Override
    public void start() {
        looper.setMessageLogging(printer);
    }

    @Override
    public void stop() {
        looper.setMessageLogging(null);
        if (anrWatchdog != null) {
            anrWatchdog.stop();
            // Unregistering removes the watchdog from the event fan-out; a later setANRListener
            // builds a new one.
            printer.unregisterMsgExcuteListener(anrWatchdog);
            anrWatchdog = null;
        }
    }

    @Override
    public void setMsgListener(MsgListener listener) {
        dumper.setMsgListener(listener);
    }

    @Override
    public void setANRListener(Context context, AnrStackListener listener) {
        // Uses a 2000 ms timeout and, through the next overload, a null thread, which means all
        // threads are dumped.
        setANRListener(context, listener, 2000);
    }

    @Override
    public void setANRListener(Context context, AnrStackListener listener, long timeoutMillis) {
        setANRListener(context, listener, timeoutMillis, null);
    }

    @Override
    public void setANRListener(Context context, AnrStackListener listener, long timeoutMillis, Thread thread) {
        // Clearing the listener also stops the watchdog's worker thread and forgets the watchdog.
        if (listener == null) { // 表示不用anr listener
            if (anrWatchdog != null) {
                anrWatchdog.setANRListener(listener);
                printer.unregisterMsgExcuteListener(anrWatchdog);
                anrWatchdog.stop();
            }
            anrWatchdog = null;
        } else {
            // An existing watchdog is reused and keeps the context, timeout and thread it was
            // created with; only its listener changes.
            if (anrWatchdog == null) {
                anrWatchdog = new AnrWatchdog(context, timeoutMillis, thread);
            }
            anrWatchdog.setANRListener(listener);
            printer.registerMsgExcuteListener(anrWatchdog);
        }
    }
}
