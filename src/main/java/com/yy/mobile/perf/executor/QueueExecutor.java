package com.yy.mobile.perf.executor;

/**
 * An executor that runs its tasks one after another, in order of their due time.
 */
public interface QueueExecutor extends TaskExecutor2 {
}
