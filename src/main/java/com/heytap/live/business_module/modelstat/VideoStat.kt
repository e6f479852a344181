/*
 * Reports successful playback, playback errors and user seeks for a playback card. Each method
 * fires one ModelStat with fixed newStat arguments ("10002", 0, "", 0) and category "10053". The
 * card's docID, title, totalTime, anchor ID and name, and video URL travel with every event as
 * shared context fields.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

object VideoStat {
    /**
     * 视频播放成功
     */
    fun reportVideoStatus(
        context: Context,
        screenStatus: String,
        docId: String,
        title: String,
        totalTime: String,
        anchorID: String,
        anchorName: String,
        videoUrl: String
    ) {
        // This statId and category match PlayerStat.reportPlayerStart; this version also carries
        // screenStatus and the card fields.
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185031")
            .category("10053")
            .with("screenStatus", screenStatus)
            .with("docID", docId)
            .with("title", title)
            .with("totalTime", totalTime)
            .with("anchorID", anchorID)
            .with("anchorName", anchorName)
            .with("videoUrl", videoUrl)
            .fire()
    }

    /**
     * 视频播放出错时上报
     */
    fun reportVideoError(
        context: Context,
        errorPos: String,
        errorWhat: String,
        errorExtra: String,
        docId: String,
        title: String,
        totalTime: String,
        anchorID: String,
        anchorName: String,
        videoUrl: String
    ) {
        // This uses the same statId as PlayerStat.reportPlayerError. Here errorExtra is a non-null
        // String, so it is attached directly, without the null-to-empty conversion done there.
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185033")
            .category("10053")
            .with("errorPos", errorPos)
            .with("errorWhat", errorWhat)
            .with("errorExtra", errorExtra)
            .with("docID", docId)
            .with("title", title)
            .with("totalTime", totalTime)
            .with("anchorID", anchorID)
            .with("anchorName", anchorName)
            .with("videoUrl", videoUrl)
            .fire()
    }

    /**
     * 用户手动拖拽视频时上报
     */
    fun reportVideoSeek(
        context: Context,
        startPos: String,
        endPos: String,
        docId: String,
        title: String,
        totalTime: String,
        anchorID: String,
        anchorName: String,
        videoUrl: String
    ) {
        // startPos and endPos are attached as given, with no check that they differ or are in
        // order.
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185154")
            .category("10053")
            .with("startPos", startPos) //开始位置
            .with("endPos", endPos)     //结束位置
            .with("docID", docId)       //回放卡片（当前视频流）的唯一ID
            .with("title", title)       //回放卡片（当前视频流）的标题
            .with("totalTime", totalTime) //总时长
            .with("anchorID", anchorID)   //主播唯一id
            .with("anchorName", anchorName) //视频主播名
            .with("videoUrl", videoUrl)     //视频地址
            .fire()
    }
}
