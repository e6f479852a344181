package com.teldafen.mobile.heytap.api

/**
 * 预约接口请求回调
 * @param success 预约是否成功
 */
fun interface OPSubscribeCallback {
    /**
     * Result of requestSubscribe; false means the subscription did not succeed.
     */
    fun onResult(success: Boolean)
}
