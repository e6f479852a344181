/*
 * Decides whether a failed upgrade step may be retried, serving as both UpgradeErrorHandler and
 * RetryPolicy through the same logic. Each call counts one attempt, and nothing in this class
 * resets the count, so one instance limits retries over its whole lifetime.
 */
package com.heytap.upgrade.handler;

import com.heytap.upgrade.a.RetryPolicy;
import com.heytap.upgrade.exception.NoNetworkExeption;
import com.heytap.upgrade.exception.PackageInfoNotFoundException;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.NetUtil;

/**
 * des: 错误处理器
 */
public class RetryHandler implements UpgradeErrorHandler, RetryPolicy {

    private static final int MAX_RETRY_TIMES = 3;
    private static final String TAG = "upgrade_check_retry";
    private int retryCount = 0;

    @Override
    public boolean handle(UpgradeException e) throws UpgradeException {
        // The count rises before any check, so errors rethrown below also use up an attempt; calls
        // 1 to 3 can return true, and call 4 throws whatever it gets.
        retryCount++;
        UpgradeLog.d(TAG, "handle : " + e + " retry count : " + retryCount);
        if (retryCount > MAX_RETRY_TIMES) {
            UpgradeLog.w(TAG, "retry reach max count !");
            throw e;
        }
        if (e instanceof PackageInfoNotFoundException) {
            throw e;
        }
        // With no network the original error is not rethrown as is but wrapped as the cause of a
        // NoNetworkExeption.
        if (!NetUtil.isNetworkAvailable(AppUtils.getAppContext())) {
            throw new NoNetworkExeption(e);
        }
        return true;
    }

    /**
     * The check task asks through RetryPolicy; the answer is the same as handle's.
     */
    @Override
    public boolean shouldRetry(UpgradeException ex) throws UpgradeException {
        return handle(ex);
    }
}
