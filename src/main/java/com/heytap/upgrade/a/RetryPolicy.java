package com.heytap.upgrade.a;

import com.heytap.upgrade.exception.UpgradeException;

/**
 * A interface represent retry policy
 */
public interface RetryPolicy {
    /**
     * handle exception
     * @return when true is returned, the request will be retried
     */
    boolean shouldRetry(UpgradeException ex) throws UpgradeException;
}
