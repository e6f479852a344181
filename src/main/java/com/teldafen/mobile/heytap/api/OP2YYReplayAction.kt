package com.teldafen.mobile.heytap.api

import android.content.Context

/**
 * Besides the documented params it takes uid, playUrl, imgUrl and toMobileLiveReplayPath, all
 * non-null.
 */
interface OP2YYReplayAction {
    /**
     * OP启动回播页面
     * @param context 上下文对象
     * @param replayId 回播的id
     * @param title 视频标题
     */
    fun startReplayLiveActivity(
        context: Context,
        replayId: String,
        uid: Long,
        playUrl: String,
        imgUrl: String,
        title: String,
        toMobileLiveReplayPath: Int
    )
}
