/*
 * Decides whether one request may run again after a failure. Each call counts an attempt. The
 * failure is rethrown once more than three attempts have been counted, or when package info was
 * not found. It is wrapped as a no-network failure when the device is offline. In every other case
 * it returns true.
 */
package com.heytap.upgrade.a;

import com.heytap.upgrade.b.UpgradeLog;
import com.heytap.upgrade.exception.NoNetworkExeption;
import com.heytap.upgrade.exception.PackageInfoNotFoundException;
import com.heytap.upgrade.exception.ResponseCodeException;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.NetUtil;

/**
 * A class represent network retry policy for one request.
 */
public class NetworkRetryPolicy implements RetryPolicy {

    private static final String TAG = "upgrade_check_retry";

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * The count is never reset, so each request needs a new instance.
     */
    private int retryCount = 0;

    public NetworkRetryPolicy() {
    }

    @Override
    public boolean shouldRetry(UpgradeException ex) throws UpgradeException {
        retryCount++;
        UpgradeLog.debug(TAG, "handle : " + ex + " retry count : " + retryCount);
        // For example, the fourth call raises the count to 4, which exceeds 3, so at most three
        // retries are allowed.
        if (retryCount > NetworkRetryPolicy.MAX_RETRY_COUNT) {
            UpgradeLog.warn(TAG, "retry reach max count !");
            throw ex;
        }

        if(ex instanceof PackageInfoNotFoundException){
            throw ex;
        }
        boolean needRetry = ex instanceof ResponseCodeException;

        if (!NetUtil.isNetworkAvailable(AppUtils.getAppContext())) {
            throw new NoNetworkExeption(ex);
        }
        return true;
    }
}
