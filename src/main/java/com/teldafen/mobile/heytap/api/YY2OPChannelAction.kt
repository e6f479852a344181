/*
 * Lets the host be told when the live show now playing comes to an end.
 */
package com.teldafen.mobile.heytap.api

interface YY2OPChannelAction {
    /**
     * 当前直播结束时的回调
     */
    fun onCurrentLiveOver()
}
