/*
 * Runs downloads through one shared executor and reports their outcome on the Android main thread.
 * startTask, stopTask, pauseTask and resumeTask hand the task's worker to TaskExecutor2.
 * handleState, called with a task and one of the MSG_ codes, posts a message that the main-looper
 * Handler turns into a callback on that task. A set of local paths stops a second start for the
 * same file from queuing another worker. startTask fills it, and the handler empties it when it
 * sees a final state.
 */
package com.yy.yycloud.bs2.download.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.yycloud.bs2.Bs2Codes;

import java.util.HashSet;
import java.util.Set;

public class DownloadManager2 {
    /**
     * These codes serve both as Message.what in handleState and as the state passed back to
     * DownloadTaskImpl.handleState. UNKNOW is what the handler reports for any code it has no case
     * for.
     */
    static final int UNKNOW = 0xFF;
    static final int MSG_ERROR = -1;
    static final int MSG_COMPLETE = 1;
    static final int MSG_PAUSE = 2;
    static final int MSG_PROGRESS = 3;
    static final int MSG_CANCEL = 4;


    private static DownloadManager2 INSTANCE;

    static {
        // Built eagerly at class load, so the executor pool and the main-thread handler exist
        // before the first getInstance call.
        INSTANCE = new DownloadManager2();
    }

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    private Handler mHandler;
    /**
     * Local paths with a download in flight. Error, pause, complete and unknown states remove the
     * entry; progress keeps it.
     */
    private final Set<String> runningFiles;

    private TaskExecutor2 taskExecutor;

    public DownloadManager2() {
        runningFiles = new HashSet<String>();
        taskExecutor = new TaskExecutor2();
        // The pool must exist before any addTask, which returns false while it is missing.
        taskExecutor.run();
        // Bound to the main looper, so every task callback runs on the main thread, whatever
        // thread called handleState.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                DownloadTaskImpl task = (DownloadTaskImpl) msg.obj;
                int rspCode = task.getErrorCode();
                switch (msg.what) {
                    case MSG_COMPLETE:
                        // The path is removed before the task is notified, so a startTask for the
                        // same file made inside that callback is queued rather than taken as
                        // already running.
                        runningFiles.remove(task.getDownloadFile());
                        task.handleState(MSG_COMPLETE, rspCode);
                        break;
                    case MSG_PROGRESS:
                        task.handleProcess(task.getPercent(), task.getTotal(), task.getProgress());
                        break;
                    case MSG_ERROR:
                        runningFiles.remove(task.getDownloadFile());
                        task.handleState(MSG_ERROR, rspCode);
                        break;
                    case MSG_PAUSE:
                        runningFiles.remove(task.getDownloadFile());
                        task.handleState(MSG_PAUSE, rspCode);
                        break;
                    // MSG_CANCEL has no case of its own, so it lands here with any other code: the
                    // path is released and the task is told UNKNOW.
                    default:
                        runningFiles.remove(task.getDownloadFile());
                        task.handleState(UNKNOW, rspCode);
                        break;
                }
            }
        };
    }

    public int startTask(DownloadTaskImpl task) {
        String localFile = task.getDownloadFile();
        if (runningFiles.contains(localFile)) {
            return Bs2Codes.ResultCode.successCode;            // 此文件正在下载
        }
        // The path is marked before queuing; if the executor refuses the worker the mark is
        // undone, so later starts are not blocked.
        runningFiles.add(localFile);
        if (!taskExecutor.addTask(task.getDownloadTask())) {
            runningFiles.remove(localFile);
            return Bs2Codes.ResultCode.error;
        }
        return Bs2Codes.ResultCode.successCode;
    }

    public int stopTask(DownloadTaskImpl task) {
        if (!taskExecutor.stopTask(task.getDownloadTask())) {
            return Bs2Codes.ResultCode.error;
        }
        return Bs2Codes.ResultCode.successCode;
    }

    public int pauseTask(DownloadTaskImpl task) {
        if (!taskExecutor.pauseTask(task.getDownloadTask())) {
            return Bs2Codes.ResultCode.error;
        }
        return Bs2Codes.ResultCode.successCode;
    }

    /**
     * Re-queues the worker through addTask rather than the executor's resumeTask, and does not
     * mark the path in the running set again.
     */
    public int resumeTask(DownloadTaskImpl task) {
        if (!taskExecutor.addTask(task.getDownloadTask())) {
            return Bs2Codes.ResultCode.error;
        }
        return Bs2Codes.ResultCode.successCode;
    }

    public void handleState(int state, DownloadTaskImpl task) {
        // The state becomes msg.what and the task becomes msg.obj, which is what handleMessage
        // casts back.
        android.os.Message msg = mHandler.obtainMessage(
                state, task);
        msg.sendToTarget();
    }
}
