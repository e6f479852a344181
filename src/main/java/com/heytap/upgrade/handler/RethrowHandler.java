/*
 * Error handler that never absorbs an error: handle always rethrows the exception it receives.
 */
package com.heytap.upgrade.handler;

import com.heytap.upgrade.exception.UpgradeException;

/**
 * des: 错误处理
 */
public class RethrowHandler implements UpgradeErrorHandler {

    @Override
    public boolean handle(UpgradeException e) throws UpgradeException {
        throw e;
    }

}
