package com.heytap.heytapplayer.utils.concurrent;

import com.heytap.heytapplayer.core.Logger;

/**
 * The base class of a runnable which catches and logs exceptions thrown by its work.
 */
public abstract class SafeRunnable implements Runnable{
    private static final String TAG = "d";
    protected abstract void execute();

    @Override
    public void run() {
        // Only Exception is caught, so Errors still propagate; onFinished runs in both cases.
        try {
            execute();
        } catch (Exception e) {
            Logger.e(TAG, "SafeRunnable catch exception:%s, runnable:%s", e.getMessage(), toString());
        } finally {
            onFinished();
        }
    }

    protected void onFinished() {
    }
}
