package com.heytap.instant.upgrade.handler;

import com.heytap.instant.upgrade.exception.UpgradeException;

/**
 * Implementations may keep state between calls; RetryUpgradeHandler counts them to cap retries.
 */
public interface ExceptionHandler {
    /**
     * 异常处理
     * @param e 需要处理的异常
     * @return true表示继续进行请求操作 ； 若抛出异常 则根据 处理情况 自行向监听者汇报
     * @throws UpgradeException 不再继续请求时抛出
     */
    boolean handle(UpgradeException e) throws UpgradeException;
}
