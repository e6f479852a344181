/*
 * Carries a live-status result code with the channel ids and the uid that made the update; sid,
 * aSid and ctx are passed to ChannelSidInfo.
 */
package com.yy.mobile.sdkwrapper.yylive.event

import com.yy.mobile.bizmodel.protocol.ChannelSidInfo

class LiveStatusEvent constructor(
        val resCode: Int,
        ctx: String,
        val sid: Long,
        val ssid: Long,
        aSid: Long,
        val updateUid: Long
) : ChannelSidInfo(sid, aSid, ctx) {
    /**
     * Known values to compare resCode against.
     */
    companion object LiveStatus {
        const val STATUS_OK = 200
        const val STATUS_SERVER_ERROR = 500
        const val STATUS_CONFLICT = 601
    }
}
