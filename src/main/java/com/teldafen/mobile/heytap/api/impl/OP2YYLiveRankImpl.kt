/*
 * Implements the live-rank action by opening HeyTapLiveRankActivity with the caller's context and
 * the type string, passed through unchanged.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYLiveRankAction
import com.teldafen.mobile.heytap.component.revenue.liverank.HeyTapLiveRankActivity

class OP2YYLiveRankImpl : OP2YYLiveRankAction {
    override fun gotoLiveRank(context: Context, type: String) {
        HeyTapLiveRankActivity.start(context, type)
    }
}
