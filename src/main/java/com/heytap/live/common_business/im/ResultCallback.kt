/*
 * Reports an asynchronous result: a success payload, or error code and message.
 */
package com.heytap.live.common_business.im

interface ResultCallback {

    // 数据返回
    fun onSuccess(data: Any)
    // 错误返回,错误码和错误消息
    fun onError(errCode: Int, errMsg: String?)
}
