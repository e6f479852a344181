package com.teldafen.mobile.heytap.api

/**
 * 云控黑名单
 */
interface YY2OPBlacklistAction {
    /**
     * 是否在黑名单内
     */
    fun isInBlacklist(): Boolean
}
