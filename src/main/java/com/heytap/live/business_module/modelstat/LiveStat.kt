/*
 * Reports live-room user actions (entering, timing, exiting, following, sharing and gifting for an
 * anchor) plus bare start and stop events. Every method builds a ModelStat with the same newStat
 * arguments ("10002", 0, "", 0) and category "10052". The methods differ only in statId and in the
 * named fields they attach, mostly anchorID and liveLabel. No state is kept, so calls may come in
 * any order.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

object LiveStat {
    fun reportAnchorEnter(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String//直播标签
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185021")
            .category("10052")
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .fire()

    }

    fun reportLiveTimed(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String,//直播标签
        liveTime: String
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185022")
            .category("10052")
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .with("liveEventTime", liveTime)
            .fire()
    }

    /**
     * Both time values arrive as strings and are attached as given, with no parsing or formatting
     * here.
     */
    fun reportLiveEventTime(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String,//直播标签
        liveEventTime: String,
        liveTime: String
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185025")
            .category("10052")
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .with("liveEventTime", liveEventTime)
            .with("liveTime", liveTime)
            .fire()

    }

    /**
     * Exit, follow and share differ only in statId; each attaches just anchorID and liveLabel.
     */
    fun reportLiveExit(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String//直播标签
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185026")
            .category("10052")
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .fire()
    }

    fun reportLiveFollow(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String//直播标签
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185027")
            .category("10052")
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .fire()
    }

    fun reportLiveShare(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String//直播标签
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185028")
            .category("10052")
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .fire()
    }

    /**
     * Gift count and amount are strings attached unchanged, so numeric format is set by the
     * caller. The gift fields are added before anchorID and liveLabel.
     */
    fun reportGift(
        context: Context,
        anchorID: String,//主播id
        liveLabel: String,//直播标签
        giftType: String,
        giftNum: String,
        giftAmount: String,
        isCombo: String
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185029")
            .category("10052")
            .with("giftType", giftType)
            .with("giftNum", giftNum)
            .with("giftAmount", giftAmount)
            .with("isCombo", isCombo)
            .with("anchorID", anchorID)
            .with("liveLabel", liveLabel)
            .fire()
    }

    /**
     * Start and stop attach no fields, so only their statId tells the two events apart.
     */
    fun reportLiveStart(
        context: Context
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185023")
            .category("10052")
            .fire()
    }


    fun reportLiveStop(
        context: Context
    ) {
        ModelStat.newStat(context, "10002", 0, "", 0)
            .statId("20185024")
            .category("10052")
            .fire()
    }
}
