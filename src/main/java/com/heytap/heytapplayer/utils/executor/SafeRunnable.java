/*
 * Runs a task so that any Exception from safeRun is logged rather than thrown to the executing
 * thread. doLast runs afterwards in every case, and subclasses may override it for cleanup.
 */
package com.heytap.heytapplayer.utils.executor;

import com.heytap.heytapplayer.core.Logger;

public abstract class SafeRunnable implements Runnable {
    private static final String TAG = SafeRunnable.class.getSimpleName();

    protected abstract void safeRun();

    @Override
    public void run() {
        try {
            safeRun();
        } catch (Exception e) {
            Logger.e(TAG, "SafeRunnable catch exception:%s, message:%s, cause:%s, runnable:%s",
                    e.getClass().getSimpleName(), e.getMessage(), e.getCause(), this.toString());
        } finally {
            doLast();
        }
    }

    protected void doLast() {
    }
}
