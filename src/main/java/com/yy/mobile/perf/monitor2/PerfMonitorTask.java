package com.yy.mobile.perf.monitor2;

import java.util.HashMap;

/**
 * One measuring run of a controller, for one business (or the overflow watch). Subclasses
 * measure and hand their results to the listener that matches how they were started.
 */
public abstract class PerfMonitorTask {

    public interface TaskListener {
        void onTaskEnded(String monitorName, HashMap<String, String> config, HashMap<String, String> results);
    }

    public interface WatchListener {
        void onWatchEnded(String monitorName, HashMap<String, String> config, HashMap<String, String> results);
    }

    public interface WatchOverFlowListener {
        void onWatchOverFlowEnded(String monitorName, HashMap<String, String> config, HashMap<String, String> results);
    }

    protected final String monitorName;
    protected final HashMap<String, String> config;
    protected volatile boolean cancelled;

    protected TaskListener monitorTaskListener;
    protected WatchListener watchListener;
    protected WatchOverFlowListener watchOverFlowListener;

    public PerfMonitorTask(String monitorName, HashMap<String, String> config) {
        this.monitorName = monitorName;
        this.config = config;
    }

    /** Starts measuring until end() or cancle(). */
    public abstract void start();

    /** Stops measuring and reports to monitorTaskListener. */
    public abstract void end();

    /** Takes one reading and reports it to watchListener. */
    public abstract void watch();

    /** Polls until a value passes the config's threshold, then reports to watchOverFlowListener. */
    public void watchOverFlow() {
        cancelled = false;
    }

    /** Stops measuring; nothing more is reported. */
    public void cancle() {
        cancelled = true;
    }
}
