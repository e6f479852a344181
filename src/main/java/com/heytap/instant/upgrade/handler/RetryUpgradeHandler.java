/*
 * Exception policy for upgrade requests that allows up to three retries: handle returns true to
 * ask for another attempt, or throws to stop. Package-info errors stop at once, and other failures
 * stop with a no-network exception when the network is unavailable.
 */
package com.heytap.instant.upgrade.handler;

import com.heytap.instant.upgrade.exception.NoNetworkExeption;
import com.heytap.instant.upgrade.exception.PackageInfoNotFoundException;
import com.heytap.instant.upgrade.exception.ResponseCodeException;
import com.heytap.instant.upgrade.exception.UpgradeException;
import com.heytap.instant.upgrade.log.UpgradeLogger;
import com.heytap.instant.upgrade.util.AppContextHolder;
import com.heytap.instant.upgrade.util.NetworkUtils2;

public class RetryUpgradeHandler implements ExceptionHandler{

    private static final String TAG = "upgrade_check_retry";

    /**
     * Counts every handle call on this instance and is never reset, so the limit spans the
     * instance's whole life.
     */
    private int retryCount = 0;

    private static final int MAX_RETRY_COUNT = 3;

    @Override
    public boolean handle(UpgradeException e) throws UpgradeException {
        retryCount ++;
        UpgradeLogger.d(TAG,"handle : " + e + " retry count : " + retryCount);
        // The fourth call raises the count to 4 and rethrows the original exception.
        if (retryCount > MAX_RETRY_COUNT) {
            UpgradeLogger.w(TAG,"retry reach max count !");
            throw e;
        }

        if (e instanceof PackageInfoNotFoundException) {
            throw e;
        } else if (e instanceof ResponseCodeException) {
            if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getAppContext())) {
                throw new NoNetworkExeption(e);
            }
            return true;
        } else {
            if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getAppContext())) {
                throw new NoNetworkExeption(e);
            }
            return true;
        }
    }
}
