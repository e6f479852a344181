/*
 * Keeps per-business monitor tasks in a map and routes each task's reports to one MonitorListener,
 * tagging every report with this controller's type. startMonitor, endMonitor and cancleMonitor
 * share the tasks map under its own lock. The overflow watch lives in a single field under the
 * controller's lock. Watch tasks are never stored. Subclasses supply tasks through
 * createMonitorTask.
 */
package com.yy.mobile.perf.monitor2;

import java.util.HashMap;

/**
 * Runs the monitor tasks of one perf type ("memory", "threads"): at most one per business, plus
 * one overflow watch, and passes their results on to the MonitorListener under its type.
 */
public abstract class PerfMonitorController {

    public interface MonitorListener {
        void onMonitorStarted(String perfType, String business, HashMap<String, String> perfMonitorConfig);

        void onMonitorCancled(String perfType, String business, HashMap<String, String> perfMonitorConfig);

        void onMonitorEnded(String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results);

        void onOverFlowCatched(String perfType, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results);

        void onWatchEnded(String perfType, String business, HashMap<String, String> perfMonitorConfig, HashMap<String, String> results);
    }

    private final String type;
    private final MonitorListener listener;
    /**
     * Keyed by business name and guarded by synchronized(tasks), apart from the overflow field.
     */
    private final HashMap<String, PerfMonitorTask> tasks = new HashMap<>();
    /**
     * Guarded by this controller's lock, which the two synchronized methods take.
     */
    private PerfMonitorTask overFlowTask;

    public PerfMonitorController(String type, MonitorListener listener) {
        this.type = type;
        this.listener = listener;
    }

    public String getType() {
        return type;
    }

    /**
     * May return null, and each caller then stops without reporting anything.
     */
    public abstract PerfMonitorTask createMonitorTask(String moniterName, HashMap<String, String> config);

    /**
     * A run already going for business is cancelled first.
     */
    public void startMonitor(final String business, HashMap<String, String> config) {
        // A second start for the same business first reports onMonitorCancled for the old run,
        // then onMonitorStarted for the new one. If the new task is null, the old run is still
        // gone.
        cancleMonitor(business);
        PerfMonitorTask task = createMonitorTask(business, config);
        if (task == null) {
            return;
        }
        // endMonitor calls no listener itself; an end report reaches the listener only when the
        // task calls this hook.
        task.monitorTaskListener = new PerfMonitorTask.TaskListener() {
            @Override
            public void onTaskEnded(String monitorName, HashMap<String, String> cfg, HashMap<String, String> results) {
                if (listener != null) {
                    listener.onMonitorEnded(type, monitorName, cfg, results);
                }
            }
        };
        synchronized (tasks) {
            // Stored before start, so an endMonitor or cancleMonitor on another thread can already
            // find it.
            tasks.put(business, task);
        }
        task.start();
        if (listener != null) {
            listener.onMonitorStarted(type, business, config);
        }
    }

    public void endMonitor(String business) {
        PerfMonitorTask task;
        synchronized (tasks) {
            // The task is removed under the lock, and end and cancle run after the lock is
            // released.
            task = tasks.remove(business);
        }
        if (task != null) {
            task.end();
        }
    }

    public void cancleMonitor(String business) {
        PerfMonitorTask task;
        synchronized (tasks) {
            task = tasks.remove(business);
        }
        // An unknown business does nothing and reports nothing.
        if (task != null) {
            task.cancle();
            if (listener != null) {
                // Reports the config the cancelled task was built with.
                listener.onMonitorCancled(type, business, task.config);
            }
        }
    }

    /**
     * One reading for business, reported through onWatchEnded.
     */
    public void watch(String business, HashMap<String, String> config) {
        // A watch task is not stored, so this controller cannot end or cancel it.
        PerfMonitorTask task = createMonitorTask(business, config);
        if (task == null) {
            return;
        }
        task.watchListener = new PerfMonitorTask.WatchListener() {
            @Override
            public void onWatchEnded(String monitorName, HashMap<String, String> cfg, HashMap<String, String> results) {
                if (listener != null) {
                    listener.onWatchEnded(type, monitorName, cfg, results);
                }
            }
        };
        task.watch();
    }

    /**
     * Replaces any overflow watch of this type.
     */
    public synchronized void monitorOverFlow(HashMap<String, String> config) {
        cancleMonitorOverFlow();
        // The overflow task is named after the perf type rather than a business, and
        // onOverFlowCatched carries no business.
        PerfMonitorTask task = createMonitorTask(type, config);
        if (task == null) {
            return;
        }
        task.watchOverFlowListener = new PerfMonitorTask.WatchOverFlowListener() {
            @Override
            public void onWatchOverFlowEnded(String monitorName, HashMap<String, String> cfg, HashMap<String, String> results) {
                if (listener != null) {
                    listener.onOverFlowCatched(type, cfg, results);
                }
            }
        };
        overFlowTask = task;
        task.watchOverFlow();
    }

    public synchronized void cancleMonitorOverFlow() {
        // Reports nothing to the listener, unlike cancleMonitor.
        if (overFlowTask != null) {
            overFlowTask.cancle();
            overFlowTask = null;
        }
    }
}
