/*
 * Reports player lifecycle events as ModelStat events: open, close, start, resume, error and end
 * of playback. Each event has fixed newStat arguments, a statId and a category, and is then fired.
 * Open uses "10001" with category "10051", and the rest use "10002" with "10053". Some field keys
 * come from the private constants and others are written inline in the chains.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

object PlayerStat {
    private const val SCREEN_STATUS = "screenStatus"
    private const val ERROR_WHAT_KEY = "errorWhat"
    private const val ERROR_EXTRA_KEY = "errorExtra"
    private const val ERROR_POS_KEY = "errorPos"
    private const val RESUME_POS_KEY = "resumePos"
    private const val RESUME_REASON_KEY = "resumeReason"
    const val PORTRAIT = "portrait"
    const val LANDSCAPE = "landscape"

     fun reportPlayerOpen(context: Context) {
        ModelStat.newStat(context, "10001", 0, "", 0)
            .statId("20185022")
            .category("10051")
            .fire()
    }

     fun reportPlayerClose(context: Context) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185158")
            .category("10053")
            .fire()
    }

    /**
     * 视频播放开始
     */
     fun reportPlayerStart(context: Context) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185031")
            .category("10053")
            .fire()
    }

    /**
     * 上报视频恢复播放的位置和原因
     */
     fun reportResume(
        context: Context,
        resumePos: String,
        resumeReason: String
    ) {
        // These keys come from the RESUME_ constants, so renaming a key means editing the constant
        // rather than this chain.
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185032")
            .category("10053")
            .with(RESUME_REASON_KEY, resumeReason)
            .with(RESUME_POS_KEY, resumePos) //开始位置
            .fire()
    }

     /**
      * extra may be null. A null is sent as an empty string through orEmpty, and any other object
      * is sent as its toString() text.
      */
     fun reportPlayerError(
        context: Context,
        errorPos: String,
        errorWhat: String,
        extra: Any?
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185033")
            .category("10053")
            .with(ERROR_POS_KEY, errorPos)
            .with(ERROR_WHAT_KEY, errorWhat.toString())
            .with(ERROR_EXTRA_KEY, extra?.toString().orEmpty())
            .fire()

    }

    /**
     * 回放播放完成/停止上报参数 5034
     * playTime 播放时长
     * clientTotalTime 客户端总时长  loadingTime 加载时长
     * startPos 开始位置
     * endPos 结束位置
     * dataUsage 总流量
     * fullScreen 是否全屏播放
     */
     fun reportPlayEnd(
        context: Context,
        playTime: String,
        clientTotalTime: String,
        loadingTime: String,
        startPos: String,
        endPos: String,
        dataUsage: String,
        fullScreen: String,
        playResult: String,
        screenStatus: String
    ) {
        // All nine values arrive as strings and are attached under inline keys without parsing, so
        // units and format are whatever the caller passes.
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185034")
            .category("10053")
            .with("playTime", playTime)
            .with("clientTotalTime", clientTotalTime)
            .with("loadingTime", loadingTime)
            .with("startPos", startPos) //开始位置
            .with("endPos", endPos)
            .with("dataUsage", dataUsage)
            .with("fullScreen", fullScreen)
            .with("playResult", playResult)
            .with("screenStatus", screenStatus)
            .fire()
    }

}
