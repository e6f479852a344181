package com.yy.mobile.perf.scheduler;

/**
 * Interface for the executor returned by MainThreadExecutor.createAQueueExcuter.
 * It has the same methods as TaskExecutor2.
 */
public interface QueueExecutor extends TaskExecutor2 {
}
