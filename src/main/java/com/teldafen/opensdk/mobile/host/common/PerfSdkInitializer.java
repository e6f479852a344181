/*
 * Starts the perf SDK and makes it run its work on the app's own task executor. init reads the app
 * version and hands PerfManager the application, a fixed string, that version and a PerfLogAdapter
 * for logging. It then installs an executor through PerfTaskExecutor. Single tasks go to
 * YYTaskExecutor as IO tasks, and queue requests get a TaskQueue2 wrapped in TaskQueueAdapter.
 */
package com.teldafen.opensdk.mobile.host.common;

import android.app.Application;

import com.teldafen.opensdk.mobile.host.logging.PerfLogAdapter;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.executor.QueueCapableExecutor;
import com.yy.mobile.perf.executor.QueueExecutor;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.taskexecutor.TaskQueue2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * perf初始化
 */
public class PerfSdkInitializer {

    private static final String TAG = "PerfSdkIniter";

    public static void init(Application application) {
        String version = VersionUtils.getLocalName(application);
        PerfManager.instance().init(
                application,
                "yymand",
                version,
                new PerfLogAdapter());
        initExecutor();
    }

    private static void initExecutor() {
        // 让perf的任务在业务的线程池中执行
        PerfTaskExecutor.setTaskExecutor(new QueueCapableExecutor() {
            @Override
            public QueueExecutor createAQueueExcuter() {
                return new TaskQueueAdapter(YYTaskExecutor.createAQueueExcuter());
            }

            @Override
            public void execute(Runnable task, long delay) {
                // Calls without a priority use 10, so all three short overloads end in the
                // four-argument execute below with that default.
                execute(task, null, delay, 10);
            }

            @Override
            public void execute(Runnable task, long delay, int priority) {
                execute(task, null, delay, priority);
            }

            @Override
            public void execute(Runnable task, Runnable callback, long delay) {
                execute(task, callback, delay, 10);
            }

            @Override
            public void execute(Runnable task, Runnable callback, long delay, int priority) {
                // Every task from perf, with or without a callback, is queued on the shared
                // executor as an IO task.
                YYTaskExecutor.execute(task, callback, delay, priority, YYTaskExecutor.TaskType.IO);
            }

            @Override
            public void removeTask(Runnable task) {
                // A null task is returned from here and never passed to YYTaskExecutor.removeTask.
                if (task == null) { return; }
                YYTaskExecutor.removeTask(task);
            }
        });
    }

    /**
     * Gives perf its own queue: each call is forwarded unchanged to the TaskQueue2 it wraps, which
     * comes from YYTaskExecutor.createAQueueExcuter.
     */
    private static class TaskQueueAdapter implements QueueExecutor {

        private TaskQueue2 executor;

        public TaskQueueAdapter(TaskQueue2 executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable task, long delay) {
            executor.execute(task, delay);
        }

        @Override
        public void execute(Runnable task, long delay, int priority) {
            executor.execute(task, delay, priority);
        }

        @Override
        public void execute(Runnable task, Runnable callback, long delay) {
            executor.execute(task, callback, delay);
        }

        @Override
        public void execute(Runnable task, Runnable callback, long delay, int priority) {
            executor.execute(task, callback, delay, priority);
        }

        @Override
        public void removeTask(Runnable task) {
            executor.removeTask(task);
        }
    }
}
