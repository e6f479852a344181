/*
 * Exposes an integer priority, which PooledTask uses to compare tasks.
 */
package com.yy.mobile.util.taskexecutor;

public interface Prioritized {
    int getPriority();
}
