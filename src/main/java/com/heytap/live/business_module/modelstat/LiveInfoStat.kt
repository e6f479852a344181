/*
 * Reports live-module info events through the ModelStat builder. Each method creates a stat with
 * the first argument "10005" and category "10051", attaches its arguments as named fields and
 * fires it. Live and playback info use the same statId and differ only in the value of their
 * "category" field.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

object LiveInfoStat {
    /**
     * 当单个主播的所有视频流数据加载完成上报 5014
     */
    fun reportAnchorInfo(
        context: Context,
        anchorID: String//主播id
    ) {
        // Unlike the two methods below, this call passes "0" as the fourth newStat argument and a
        // literal 0 as the last, instead of an empty string and a caller state code.
        ModelStat.newStat(context, "10005", 0, "0", 0)
            .statId("20185014")
            .category("10051")
            .with("anchorID", anchorID)
            .fire()
    }

    fun reportLiveInfo(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String,//直播标签
        liveID: String,
        liveTitle: String,
        stateCode: Int
    ) {
        // stateCode is not a named field; it goes in newStat's last argument, as it does in
        // reportPlaybackInfo.
        ModelStat.newStat(context, "10005", 0, "", stateCode)
            .statId("20185006")
            .category("10051")
            .with("category", "Live")
            .with("liveTitle", liveTitle)
            .with("anchorID", anchorID)
            .with("liveID", liveID)
            .with("liveLabel", liveLabel)
            .fire()
    }

    fun reportPlaybackInfo(
        context: Context,
        anchorID: String,//主播id
        docID: String,
        title: String,
        stateCode: Int
    ) {
        ModelStat.newStat(context, "10005", 0, "", stateCode)
            .statId("20185006")
            .category("10051")
            .with("category", "Playback")
            .with("anchorID", anchorID)
            .with("docID", docID)
            .with("title", title)
            .fire()
    }
}
