/*
 * Static entry point that keeps one AnrMonitor per thread in a ThreadLocal. start creates a
 * DefaultStuckMonitor for the calling thread, wires the ANR and message listeners with a 5-second
 * timeout that watches that thread, and starts it. The setters, pause and stop act only on a
 * monitor that start already created on the same thread. stop also forgets the monitor, while
 * pause keeps it, so a later start reuses it.
 */
package com.yy.mobile.stuckminor;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.stuckminor.base.AnrMonitor;
import com.yy.mobile.stuckminor.base.AnrStackListener;
import com.yy.mobile.stuckminor.base.MsgListener;
import com.yy.mobile.stuckminor.impl.DefaultStuckMonitor;

/**
 * 如果使用anr功能，因为会新开线程，请确保使用ThreadSafe的listener
 */
public class StuckMonitor {
    /**
     * Each thread sees its own monitor, so every call must come from the thread whose Looper is
     * being watched.
     */
    private static final ThreadLocal<AnrMonitor> threadInstance = new ThreadLocal<AnrMonitor>();
    private static final int DEFAULT_INDEX = 0;
    private static final long ANR_TIMEOUT = 5000; // 默认超时时间5秒

    private static AnrMonitor getInstance() {
        return getInstance(DEFAULT_INDEX);
    }

    /**
     * 只支持默认索引，其他索引返回 null
     */
    private static AnrMonitor getInstance(int index) {
        if (index != DEFAULT_INDEX) {
            return null;
        }
        AnrMonitor monitor = threadInstance.get();
        if (monitor == null) {
            monitor = new DefaultStuckMonitor();
            threadInstance.set(monitor);
        }
        return monitor;
    }

    /**
     * 监听被阻塞的消息
     */
    public static void setMsgListener(MsgListener listener) {
        // Does nothing before start has run on this thread, because no monitor exists yet.
        AnrMonitor monitor = threadInstance.get();
        if (monitor == null) {
            return;
        }
        monitor.setMsgListener(listener);
    }

    /**
     * 设置anr监听
     */
    public static void setAnrListener(AnrStackListener listener) {
        AnrMonitor monitor = threadInstance.get();
        if (monitor == null) {
            return;
        }
        // Passing the current thread means stacks are taken from the caller's thread rather than
        // from all threads.
        monitor.setANRListener(BasicConfig.getInstance().getAppContext(), listener, ANR_TIMEOUT, Thread.currentThread());
    }

    public static void start(Context context, AnrStackListener listener, MsgListener msgListener) {
        AnrMonitor stuckMonitor = StuckMonitor.getInstance();
        // Thread.currentThread() makes the watchdog dump only this thread's stack.
        stuckMonitor.setANRListener(context, listener, ANR_TIMEOUT, Thread.currentThread());
        stuckMonitor.setMsgListener(msgListener);
        stuckMonitor.start();
    }

    public static void stop() {
        AnrMonitor monitor = threadInstance.get();
        if (monitor == null) {
            return;
        }
        monitor.stop();
        // Removing the ThreadLocal entry lets the next start build a fresh monitor.
        threadInstance.remove();
    }

    public static void pause() {
        AnrMonitor monitor = threadInstance.get();
        if (monitor == null) {
            return;
        }
        // Makes the same stop call as stop(), but the monitor stays registered for this thread.
        monitor.stop();
    }

}
