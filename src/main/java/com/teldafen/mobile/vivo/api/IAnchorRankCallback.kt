/*
 * Callback for YY2VVAnchorRankAction requests, delivering data or an error, both nullable.
 */
package com.teldafen.mobile.vivo.api

interface IAnchorRankCallback {

    /**
     * 获取信息成功
     */
    fun onSuccess(data: String?)

    /**
     * 获取信息失败
     */
    fun onFail(error: String?)
}
