/*
 * Schedules a failed step to run again after a fixed delay, and once the retry budget is spent,
 * hands each further failure to an optional error callback.
 */
package com.garvato.core.bugreport;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * 出错后延迟重试，超过重试次数后回调错误处理
 */
public class BugReportRetryHandle {

    private static final String TAG = "BugReportRetryHandle";
    private static final int RETRY_TIMES = 2;
    private static final int RETRY_DELAY_MS = 6000;

    /**
     * Counts retries scheduled so far and is never reset, so one instance allows two retries over
     * its whole life.
     */
    private int mRetryTime =0;
    private ErrorCallback errorCallback;

    public void setErrorCallback(final ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void retry(final Runnable tryAgain) {
        MLog.info(TAG, "[errorHandleStrategy] mRetryTime = " + mRetryTime);
        // With RETRY_TIMES at 2, the first and second calls schedule tryAgain 6000 ms later. The
        // third and later calls go to the callback, or do nothing if none is set.
        if (mRetryTime < RETRY_TIMES) {
            mRetryTime++;
            YYTaskExecutor.execute(tryAgain, RETRY_DELAY_MS);
        } else {
            if (errorCallback != null) {
                errorCallback.onError();
            }
        }
    }

    public interface ErrorCallback {
        void onError();
    }
}
