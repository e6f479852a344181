package com.teldafen.mobile.heytap.api

/**
 * Carries a single boolean and passes no failure reason to the caller.
 */
interface OppoSubscribeCallback {
    /**
     * 预约接口请求的结果
     * @param success true：预约成功，false：预约失败
     */
    fun onResult(success: Boolean)
}
