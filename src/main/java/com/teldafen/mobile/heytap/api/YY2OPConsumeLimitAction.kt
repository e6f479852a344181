package com.teldafen.mobile.heytap.api

/**
 * 消费限制
 */
interface YY2OPConsumeLimitAction {
    /**
     * 在黑名单内，无消费能力
     */
    fun isLimitConsume(): Boolean
}
