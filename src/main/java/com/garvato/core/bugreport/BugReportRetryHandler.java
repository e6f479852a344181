/*
 * Decides what happens after a bug-report upload fails. The given task is re-run at most twice,
 * each time after 6 seconds on the task executor, and after that the listener's onError is called
 * if one is set. The counter belongs to the instance and is never reset.
 */
package com.garvato.core.bugreport;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * 错误handle类，如果服务器端出现情况要做重试处理 可在此进行扩展
 *
 **/
public class BugReportRetryHandler {
    private static final String TAG = "BugReportRetryHandle";
    private static final int RETRY_DELAY_MS = 6000;
    private static final int RETRY_TIMES = 2;
    private BugReportListener listener;
    private int retryTime = 0;

    public void errorHandleStrategy(Runnable r) {
        MLog.info(TAG, "[errorHandleStrategy] mRetryTime = " + retryTime);
        // With the counter at 0 or 1 the task is retried; at 2 the handler gives up.
        if (retryTime < RETRY_TIMES) {
            retryTime++;
            YYTaskExecutor.execute(r, RETRY_DELAY_MS);
        } else {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    public void setBugReportListener(BugReportListener ls) {
        listener = ls;
    }

    public interface BugReportListener {
        void onError();
    }
}
