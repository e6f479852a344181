/*
 * No-retry policy: every exception is rethrown unchanged, so requests stop at the first failure.
 */
package com.heytap.instant.upgrade.handler;

import com.heytap.instant.upgrade.exception.UpgradeException;

public class ThrowingUpgradeHandler implements ExceptionHandler{
    @Override
    public boolean handle(UpgradeException e) throws UpgradeException {
        throw  e;
    }
}
