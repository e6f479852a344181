/*
 * Opens the replay page for one recording, given its ID, the user uid, play URL, image URL, title
 * and an integer toMobileLiveReplayPath value.
 */
package com.teldafen.mobile.vivo.api

import android.content.Context

interface VV2YYGoToReplayLiveAction {
    /**
     * Go to replay
     *
     * @param context context
     */
    fun gotoReplayLiveActivity(
        context: Context,
        replayId: String,
        uid: Long,
        playUrl: String,
        imgUrl: String,
        title: String,
        toMobileLiveReplayPath: Int
    )
}
