package com.heytap.upgrade.a;

import com.heytap.upgrade.exception.UpgradeException;

/**
 * Retry policy that never retries.
 */
public class NoRetryPolicy implements RetryPolicy{

    /**
     * Always throws ex, so it never returns true and the request fails on its first error.
     */
    @Override
    public boolean shouldRetry(UpgradeException ex) throws UpgradeException {
        // just throw, prevent retry
        throw ex;
    }

}
