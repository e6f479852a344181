/*
 * Reports anchor follow, unfollow, unfollow-dialog and list-click events through ModelStat. Each
 * event gets its own stat ID under category 10051 and is fired at once. Follow, unfollow and click
 * events also call LiveListStatistics, but only for certain entry types. No state is kept between
 * calls.
 */
package com.heytap.yolilivetab.home_list.stat

import android.content.Context

import com.heytap.live.business.commoninterface.bean.SubscribeListData

import com.heytap.yoli.statistic_api.stat.ModelStat

object AnchorFollowStats {
    fun followAnchor(
        context: Context,
        pageId: String,
        anchorId: String,
        entryType: String = ""
    ) {
        ModelStat.newStat(context, pageId, 0, "", 0)
            .statId("20185026")
            .category("10051")
            .with("anchorID", anchorId)
            .fire()
        // Only follows from the rec_anchor entry are also forwarded. The default empty entryType
        // skips this.
        if (entryType == "rec_anchor") {
            LiveListStatistics.followAnchor(anchorId)
        }

    }


    fun unfollowAnchor(
        context: Context,
        pageId: String,
        anchorId: String,
        entryType: String = "",
    ) {
        ModelStat.newStat(context, pageId, 0, "", 0)
            .statId("20185027")
            .category("10051")
            .with("anchorID", anchorId)
            .fire()
        // Unfollow forwards for two entry types, subscribelist and rec_anchor, while follow
        // forwards only for rec_anchor.
        if (entryType == "subscribelist" || entryType == "rec_anchor") {
            LiveListStatistics.unFollowAnchor(anchorId)
        }
    }

    fun showUnFollowDialog(context: Context, pageId: String) {
        ModelStat.newStat(context, pageId, 0, "", 0)
            .statId("20185025")
            .category("10051")
            .fire()
    }


    fun go2NextPage(
        context: Context,
        position: Int,
        slot: Int,
        category: String,
        dataInfo: SubscribeListData,
        entryType: String = ""
    ) {
        val with = ModelStat.newStat(context, "10003", 0, "", position, slot)
            .statId("20185006")
            .category("10051")
            .with("category", category)
            .with("anchorID", dataInfo.cpUid)
            .with("anchorName", dataInfo.name)
        // Only the two broadcasting categories attach liveID; any other category fires without it.
        when (category) {

            "followedBoardcasting",
            "recommendBoardcasting"
            -> with.with("liveID", dataInfo.ssid)
        }
        with.fire()

        // Any non-empty entryType forwards the click, and cpUid must be non-null here or !!
        // throws.
        if (entryType.isNotEmpty()) {
            LiveListStatistics.go2RecLivingRoom(dataInfo.cpUid!!, entryType)
        }
    }

}
