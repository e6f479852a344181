/*
 * Pairs a response code, checked against the companion codes, with channel ids, passing sid, aSid
 * and ctx up to ChannelInfo2.
 */
package com.yy.mobile.sdkwrapper.yylive.result

import com.yy.mobile.bizmodel.info.ChannelInfo2

class SidResult(val resCode: Int, ctx: String, val sid: Long, val ssid: Long, aSid: Long, val updateUid: Long):
    ChannelInfo2(sid, aSid, ctx) {

    companion object {
        const val CODE_OK = 200

        const val CODE_SERVER_ERROR = 500

        const val CODE_SESSION_EXPIRED = 601
    }
}
