package com.teldafen.mobile.heytap.api

/**
 * Success info may be null, but a failure always carries a non-null Exception.
 */
interface OpenThirdPartyInfoCallback {
    /**
     * 获取三方数据成功
     * @param info 需要返回的信息
     */
    fun onResult(info: String?)

    /**
     * 获取三方数据失败
     */
    fun onFail(e: Exception)
}
