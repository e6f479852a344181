package com.yy.mobile.miapi

import android.content.Context

/**
 * The list defaults to null, so callers may pass only the current video's JSON.
 */
interface MI2YYSmallVideoAction {
    /**
     * 跳转至短视频详情落地页
     * @param videoInfoJson 当前播放视频的json数据
     * @param videoInfoListJson 短视频数据列表
     */
    fun toSmallVideoPage(context: Context, videoInfoJson: String, videoInfoListJson: String? = null)
}
