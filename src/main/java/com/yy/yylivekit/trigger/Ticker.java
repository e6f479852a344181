/*
 * Drives a periodic Runnable; PeriodicTrigger starts it with its JobRunner.
 */
package com.yy.yylivekit.trigger;

public interface Ticker {
    void start(Runnable runnable);
    void stop();
    boolean isAlive();
}
