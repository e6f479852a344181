/*
 * Contract for handling an UpgradeException, either by returning a boolean result or by throwing.
 */
package com.heytap.upgrade.handler;

import com.heytap.upgrade.exception.UpgradeException;

/**
 * des: 错误处理器
 */
public interface UpgradeErrorHandler {

    boolean handle(UpgradeException e) throws UpgradeException;
}
