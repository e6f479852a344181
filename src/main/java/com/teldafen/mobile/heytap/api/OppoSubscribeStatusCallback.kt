package com.teldafen.mobile.heytap.api

/**
 * The map itself is non-null. A liveId missing from it was not queried.
 */
interface OppoSubscribeStatusCallback {
    /**
     * 查询预约状态的结果
     * @param statusMap key:liveId，vlue: true代表已预约，false代表未预约，值为null代表未请求该场结果
     */
    fun onResult(statusMap: Map<String, Boolean>)
}
