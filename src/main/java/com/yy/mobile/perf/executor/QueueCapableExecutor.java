/*
 * Extends TaskExecutor2 with a factory for a QueueExecutor.
 */
package com.yy.mobile.perf.executor;

public interface QueueCapableExecutor extends TaskExecutor2 {
    QueueExecutor createAQueueExcuter();
}
