package com.bratevik.base;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide executor for the SDK's background work. The app may hand in its own pool with
 * setExecutor; until then one worker thread runs the tasks in order.
 */
public class ProtoExecutor {
    private static final ProtoExecutor sInstance = new ProtoExecutor();

    private volatile Executor mExecutor;
    private ExecutorService mDefault;

    public static ProtoExecutor getInstance() {
        return sInstance;
    }

    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    public void execute(Runnable task) {
        Executor executor = mExecutor;
        if (executor == null) {
            synchronized (this) {
                if (mDefault == null) {
                    mDefault = Executors.newSingleThreadExecutor();
                }
                executor = mDefault;
            }
        }
        executor.execute(task);
    }
}
