/*
 * Runs native task callbacks on Java threads. putToQueue posts a RunningTask to a HandlerThread
 * after a delay, and putToExecutor hands one to a single-thread executor. cancelTask records a
 * task ID in a shared synchronized list, which every RunningTask checks when it runs: a listed ID
 * skips the native call and removes one entry from the list. startQueue must run before the put
 * methods or cancelTask, because it creates the thread, handler, executor and list. release stops
 * both threads.
 */
package com.duowan.mobile.media;

import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.mobile.utils.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskQueue {
    private HandlerThread mThread = null;
    private Handler mHandler = null;
    private ExecutorService mExecutor = null;
    private List<Long> mCancelList = null;

    public TaskQueue() {
        AppLogger.debug(this, "TaskQueue Inited");
    }

    public void startQueue() {
        mThread = new HandlerThread("YY_yylivesdk_TaskQueue_Thread");
        mThread.start();
        // The Handler is bound to the HandlerThread's looper, so posted tasks run one at a time on
        // that thread.
        mHandler = new Handler(mThread.getLooper());
        // With a pool size of 1, executor tasks run in submission order on a single thread.
        mExecutor = Executors.newFixedThreadPool(1, new ThreadFactory() {

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "YY_yylivesdk_TaskQueue_Executors");
            }
        });
        // Synchronized because cancelTask callers and both worker threads read and modify this
        // list.
        mCancelList = Collections.synchronizedList(new ArrayList<Long>());

        AppLogger.info(this, "create a Thread name:YY_yylivesdk_TaskQueue_Thread");
    }

    public void release() {
        if (mThread != null) {
            AppLogger.debug(this, "java-TaskQueue thread quit!!!!!");
            // Quitting the looper drops messages still queued, so delayed tasks that are not yet
            // due never run.
            mThread.quit();
            mThread = null;
        }
        mHandler = null;
        if (mExecutor != null) {
            // shutdown lets already submitted tasks finish, and the loop below busy-waits until
            // they have.
            mExecutor.shutdown();
            // wait until all submitted tasks have finished
            while (!mExecutor.isTerminated()) {

            }
        }
        AppLogger.info(this, "TaskQueue released");
    }

    public void putToQueue(long TaskID, int funPtr, int ctxPtr, int userParam, int milliseconds) {

        // After release sets mHandler to null, calls here are silently ignored.
        if (mHandler != null) {
            mHandler.postDelayed(new RunningTask(TaskID, funPtr, ctxPtr, userParam), milliseconds);
        }
    }

    public void putToExecutor(long TaskID, int funPtr, int ctxPtr, int userParam) {
        mExecutor.execute(new RunningTask(TaskID, funPtr, ctxPtr, userParam));
    }

    public void cancelTask(long TaskID) {
        AppLogger.debug(this, "Cancel task %d", TaskID);
        // Cancellation takes effect only if the task has not started yet. The entry is consumed by
        // the first task with this ID that runs.
        mCancelList.add(TaskID);
    }

    private class RunningTask implements Runnable {
        private long id;
        private int callback;
        private int context;
        private int priority;

        /**
         * The fields hold funPtr, ctxPtr and userParam in that order, and run passes them
         * unchanged to RunTask.
         */
        public RunningTask(long id, int callback, int context, int priority) {
            this.id = id;
            this.callback = callback;
            this.context = context;
            this.priority = priority;
        }

        @Override
        public void run() {
            if (!mCancelList.contains(id)) {
                try {
                    RunTask(id, callback, context, priority);
                } catch (UnsatisfiedLinkError ex) {
                    String str = "null";
                    if (ex.getMessage() != null) {
                        str = ex.getMessage();
                    }
                    AppLogger.error(this, "[call] TaskQueue.RunTask Crash:" + str);
                    return;
                }
            } else {
                AppLogger.debug(this, "--->>>TaskQueue: Task %d has been canceled", id);
                // id is boxed to Long, so this calls remove(Object) and drops one matching entry
                // rather than removing by index.
                mCancelList.remove(id);
            }
        }
    }

    /**
     * Execute task in native
     */
    private native void RunTask(long TaskID, int funPtr, int ctxPtr, int userParam);

}
