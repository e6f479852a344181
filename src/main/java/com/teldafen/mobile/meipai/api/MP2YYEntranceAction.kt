/*
 * Provides page jumps from an Activity: hour, week and fans rank pages keyed by anchorId and
 * liveId, plus navigation by a scheme string. Only the fans rank entry also takes a flag saying
 * whether the caller is a personal page.
 */
package com.teldafen.mobile.meipai.api

import android.app.Activity

/**
 * 魅拍和YY相互跳转跳转接口
 */
interface MP2YYEntranceAction {
    /**
     * YY内部SCHEME
     */
    companion object {
        const val YY_SCHEME = "garvato"
    }


    /**
     * hour rank入口
     */
    fun toHourRankMainPage(activity: Activity, anchorId: Long, liveId: String)

    /**
     * week rank入口
     */
    fun toWeekRankPage(activity: Activity, anchorId: Long, liveId: String)

    /**
     * fans rank入口
     */
    fun toFansRankPage(
        activity: Activity,
        isFromPersonalPage: Boolean,
        anchorId: Long,
        liveId: String
    )

    /**
     * 用yy内部的scheme直接进行页面跳转
     */
    fun toYYPageBySchema(activity: Activity, schema: String)
}
