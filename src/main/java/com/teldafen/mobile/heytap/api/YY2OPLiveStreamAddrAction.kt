package com.teldafen.mobile.heytap.api

import android.os.RemoteException

/**
 * updateLiveStreamAddr declares RemoteException; callers must handle it.
 */
interface YY2OPLiveStreamAddrAction {
    /**
     * 更新直播流地址信息
     * @param result 结果
     * @param message 错误信息
     * @param anchorId 主播用户ID
     * @param sid 用户频道ID
     * @param ssid 子频道ID
     * @param streamInfo 直播流信息
     */
    @Throws(RemoteException::class)
    fun updateLiveStreamAddr(
        result: Int,
        message: String,
        anchorId: Long,
        sid: Long,
        ssid: Long,
        streamInfo: String,
        trackParam: Map<String, String>
    )

    /**
     * Toggles visibility only; stream data arrives through updateLiveStreamAddr.
     */
    fun notifyShouldShow(shouldShow: Boolean)
}
