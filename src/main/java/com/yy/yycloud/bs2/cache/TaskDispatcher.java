/*
 * Runs downloads on a worker pool and delivers their results on the main thread through one
 * eagerly created instance. submit uses a task's temp path as its key and skips work already
 * registered in runningKeys, then hands the task's worker to TaskExecutor. Workers report back
 * with dispatch, which posts a message to CallbackHandler on the main looper; the handler clears
 * the key for any message other than progress and calls the task's notify methods. The result is
 * that runningKeys is filled by the caller of submit and drained on the main thread.
 */
package com.yy.yycloud.bs2.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.yycloud.bs2.BS2Constants;

import java.util.HashSet;
import java.util.Set;

public class TaskDispatcher {
    /**
     * Built when the class is first used, so the first access already starts the thread pool and
     * binds the handler to the main looper.
     */
    private static TaskDispatcher instance = new TaskDispatcher();

    public class CallbackHandler extends Handler {
        public CallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // message.obj must be a DownloadTask; dispatch is what attaches it.
            DownloadTask task = (DownloadTask)message.obj;

            int errorcode = task.getErrorCode();
            switch (message.what) {
                case WHAT_PROGRESS:         //on progress
                    // Progress leaves the key registered, so a running task still blocks duplicate
                    // submits.
                    task.notifyProgress(task.getPercent(), task.getTotal(), task.getProgress());
                    break;
                case WHAT_CANCELED:             //canceled
                    runningKeys.remove(task.getTempPath());
                    task.notifyState(WHAT_CANCELED, errorcode);
                    break;
                case WHAT_SUCCESS:              //done
                    runningKeys.remove(task.getTempPath());
                    task.notifyState(WHAT_SUCCESS, errorcode);
                    break;
                case WHAT_ERROR:            //on error
                    runningKeys.remove(task.getTempPath());
                    task.notifyState(WHAT_ERROR, errorcode);
                    break;
                default:
                    // Any other code, WHAT_PAUSED included, also frees the key and arrives at
                    // listeners as onError, because notifyState maps UNKNOW to its default branch.
                    runningKeys.remove(task.getTempPath());
                    task.notifyState(UNKNOW, errorcode);
                    break;
            }
        }
    }

    public static TaskDispatcher getInstance() {
        return instance;
    }

    /**
     * Holds the temp paths of tasks from submit until a non-progress message is handled. Because
     * the path comes from bucket and key, two task objects for the same object share one entry.
     */
    private final Set<String> runningKeys = new HashSet<String>();

    private TaskExecutor executor = null;
    private CallbackHandler mHandler;

    public TaskDispatcher() {
        executor = new TaskExecutor();
        executor.startPool();
        mHandler = new CallbackHandler(Looper.getMainLooper());
    }

    public int submit(DownloadTask task) {
        String key = task.getTempPath();
        if (runningKeys.contains(key)) {
            return BS2Constants.ResultCode.success;
        }

        // The key is registered before execute and removed again if the pool refuses, which
        // happens only when the executor has no pool.
        runningKeys.add(key);
        if (!executor.execute(task.getWorker())) {
            runningKeys.remove(key);
            return BS2Constants.ResultCode.error;
        }

        return BS2Constants.ResultCode.success;
    }

    public int cancel(DownloadTask task) {
        // The key is not removed here; that waits for the worker's later message.
        if (!executor.cancel(task.getWorker())) {
            return BS2Constants.ResultCode.error;
        }

        return BS2Constants.ResultCode.success;
    }

    public int pause(DownloadTask task) {
        if (!executor.suspend(task.getWorker())) {
            return BS2Constants.ResultCode.error;
        }
        return BS2Constants.ResultCode.success;
    }

    public int resume(DownloadTask task) {
        // Queues the worker again through execute rather than TaskExecutor.resume, and skips the
        // runningKeys check that submit does.
        if (!executor.execute(task.getWorker())) {
            return BS2Constants.ResultCode.error;
        }
        return BS2Constants.ResultCode.success;
    }

    public void dispatch(int state, DownloadTask task) {
        // Can be called from worker threads; messages are handled later on the main thread in the
        // order they were posted.
        mHandler.obtainMessage(state, task).sendToTarget();
    }

    /**
     * These are the message codes used as Message.what. The handler has no case for WHAT_PAUSED,
     * so it takes the default path.
     */
    static final int UNKNOW         = 255;
    static final int WHAT_SUCCESS   = 1;
    static final int WHAT_ERROR     = -1;
    static final int WHAT_CANCELED  = 2;
    static final int WHAT_PROGRESS  = 3;
    static final int WHAT_PAUSED    = 4;
}
