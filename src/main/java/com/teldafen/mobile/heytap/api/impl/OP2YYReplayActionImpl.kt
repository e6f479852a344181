/*
 * Implements the replay action by passing every argument unchanged to
 * OPMobileLiveReplayActivity.startActivity, so the replay screen gets the id, uid, URLs, title and
 * path flag exactly as given.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYReplayAction
import com.teldafen.mobile.heytap.replay2.OPMobileLiveReplayActivity

class OP2YYReplayActionImpl : OP2YYReplayAction {
    override fun startReplayLiveActivity(context: Context, replayId: String, uid: Long, playUrl: String, imgUrl: String, title: String, toMobileLiveReplayPath:Int) {
        OPMobileLiveReplayActivity.startActivity(context, replayId, uid, playUrl, imgUrl, title, toMobileLiveReplayPath)
    }
}
