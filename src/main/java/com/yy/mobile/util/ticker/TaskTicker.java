/*
 * Times named tasks for one ticker. startTask records a start time for each name in a concurrent
 * map, and stopTask computes the elapsed time, optionally logs it under the ticker's name and
 * removes the entry. Because startTask ignores names already present, a name can be timed again
 * only after it is stopped.
 */
package com.yy.mobile.util.ticker;

import android.os.Looper;
import android.os.SystemClock;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务耗时统计
 * 统计某一个任务的耗时
 */
public class TaskTicker {
    private static final String TAG = "Ticker#";

    private String name;
    private final Map<String, TaskRecord2> tasks = new ConcurrentHashMap<>();

    public TaskTicker(String name) {
        this.name = name;
    }

    /**
     * 开始记录
     *
     * @param taskName 任务名称
     * @param isLog    是否输出Log
     */
    public void startTask(String taskName, boolean isLog) {
        // While a task is running, a second start with the same name keeps the first start time
        // and logs nothing.
        if (!isTaskExist(taskName)) {
            tasks.put(taskName, new TaskRecord2(SystemClock.currentThreadTimeMillis()).markMainThread(Looper.myLooper() == Looper.getMainLooper()));
            if (isLog) {
                MLog.info(TAG + name, taskName + " start ");
            }
        }
    }

    /**
     * 结束记录
     *
     * @param taskName 任务名称
     * @param isLog    是否输出Log
     */
    public void stopTask(String taskName, boolean isLog) {
        if (tasks != null) {
            // currentThreadTimeMillis counts the time the calling thread has been running, not
            // wall time; a start at 100 and a stop at 130 give a costTime of 30.
            long endTime = SystemClock.currentThreadTimeMillis();
            TaskRecord2 record = tasks.get(taskName);
            // Stopping an unknown or already stopped name does nothing.
            if (record != null) {
                long startTime = record.startTime;
                long costTime = endTime - startTime;
                if (Looper.myLooper() != Looper.getMainLooper() || !record.mainThread) {
                    record.mainThread = false;
                }
                if (isLog) {
                    MLog.info(TAG + name, taskName + " end timecost = " + costTime);
                }

                removeTask(taskName);
            }
        }
    }

    /**
     * 移除一个任务
     *
     * @param taskName 任务名称
     */
    private void removeTask(String taskName) {
        if (tasks != null) {
            tasks.remove(taskName);
        }
    }

    /**
     * 是否已存在一个任务
     *
     * @param taskName 任务名称
     */
    public boolean isTaskExist(String taskName) {
        return (tasks != null && tasks.get(taskName) != null);
    }


    /**
     * Holds a start time and whether the task began on the main looper thread.
     */
    static class TaskRecord2 {
        long startTime;
        boolean mainThread;

        public TaskRecord2(long currentThreadTimeMillis) {
            this.startTime = currentThreadTimeMillis;
        }

        public TaskRecord2 markMainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }
    }
}
