/*
 * Process-wide singleton that runs tasks on a lazily created scheduled pool of three threads, or
 * on an executor supplied by the caller. addTask runs a task as soon as a thread is free, and
 * schedule runs it after a delay given in seconds.
 */
package com.yy.abtest.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskExecutor2 {
    private static TaskExecutor2 instance = null;
    private ScheduledExecutorService executor = null;

    private TaskExecutor2() {

    }

    public static synchronized TaskExecutor2 getInstance() {
        if (instance == null) {
            instance = new TaskExecutor2();
        }
        return instance;
    }

    private synchronized ScheduledExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(3);
        }
        return executor;
    }

    /**
     * Null is ignored, and tasks submitted after a replacement go to the new executor.
     */
    public void setExecutor(ScheduledExecutorService service) {
        if (service != null) {
            executor = service;
        }
    }

    public void addTask(Runnable task) {
        getExecutor().execute(task);
    }

    public ScheduledFuture schedule(Runnable task, long delay) {
        // The delay unit is fixed at seconds, so a delay of 5 runs the task about five seconds
        // later.
        return getExecutor().schedule(task, delay, TimeUnit.SECONDS);
    }


}
