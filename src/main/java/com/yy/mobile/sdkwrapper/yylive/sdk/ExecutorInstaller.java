/*
 * Installs an Executor into ProtoExecutor's singleton that runs each submitted task on the IO
 * thread pool from TaskExecutors. Every task is wrapped so that an Exception it throws is logged
 * through MLog and swallowed instead of reaching the pool thread.
 */
package com.yy.mobile.sdkwrapper.yylive.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.TaskExecutors;
import com.bratevik.base.ProtoExecutor;

import java.util.concurrent.Executor;

public final class ExecutorInstaller {

    /**
     * Passing null makes the wrapper fall back to the IO thread pool; calling this again replaces
     * the executor with a fresh wrapper.
     */
    public static void setExecutor() {
        ProtoExecutor.getInstance().setExecutor(new CatchingExecutor(null));
    }

    private static class CatchingExecutor implements Executor {
        private final Executor delegate;

        /**
         * A non-null delegate is used as given; only null picks the shared IO pool.
         */
        private CatchingExecutor(@Nullable Executor delegate) {
            if (delegate != null) {
                this.delegate = delegate;
            } else {
                this.delegate = TaskExecutors.INSTANCE.getIOThreadPool();
            }
        }

        @Override
        public void execute(@NonNull final Runnable task) {
            delegate.execute(new Runnable() {
                @Override
                public void run() {
                    // Only Exception is caught, so an Error still propagates to the pool thread.
                    try {
                        task.run();
                    } catch (Exception e) {
                        MLog.error("ExecutorInstaller", "proto task failed", e);
                    }
                }
            });
        }
    }

}
