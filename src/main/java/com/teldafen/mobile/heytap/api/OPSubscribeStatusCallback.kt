package com.teldafen.mobile.heytap.api

/**
 * 预约状态查询回调
 * @param statusMap Key：目标用户 Value：是否已订阅
 */
interface OPSubscribeStatusCallback {
    /**
     * Answers querySubscribeStatus, whose anchorId may list several users, hence one entry per
     * user.
     */
    fun onResult(statusMap: Map<String, Boolean>)
}
