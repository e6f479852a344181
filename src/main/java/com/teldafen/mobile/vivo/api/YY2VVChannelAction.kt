/*
 * A single operation that leaves the current channel.
 */
package com.teldafen.mobile.vivo.api

interface YY2VVChannelAction {
    // 离开频道
    fun leaveChannel()
}
