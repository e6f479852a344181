/*
 * Sends ModelStat events under category 10051 for an anchor's home page, its follow action and
 * subscribe-list clicks. Each method builds one event with newStat and with, and sends it with
 * fire. Then, only for certain entry types, it also reports to YyDataReport; the default empty
 * entry type skips that step.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.statistic_api.stat.ModelStat

/**
 * Desc: 电台主页的打点
 */
object AnchorPageStat {
    /**
     * 主页的通用打点
     *
     * @param context
     * @param pageId   页面ID，由调用方传入
     * @param anchorId
     */
    fun reportAnchorEntry(context: Context, pageId: String, anchorId: String, entryType: String = "") {
        ModelStat.newStat(context, pageId, 0, "", 0)
                .statId("20185026")
                .category("10051")
                .with("anchorID", anchorId)
                .fire()
        // Only exactly rec_anchor adds the YY report; an empty or any other value sends the
        // ModelStat event alone.
        if (entryType == "rec_anchor") {
            YyDataReport.reportRecAnchorFollow(anchorId)
        }
    }

    /**
     * 主页点击关注之后的打点
     *
     * @param context
     * @param pageId
     * @param anchorId
     */
    fun reportAnchorSubscribe(context: Context, pageId: String, anchorId: String, entryType: String = "") {
        ModelStat.newStat(context, pageId, 0, "", 0)
                .statId("20185027")
                .category("10051")
                .with("anchorID", anchorId)
                .fire()
        // Accepts subscribelist as well as rec_anchor, one more entry type than reportAnchorEntry
        // accepts.
        if (entryType == "subscribelist" || entryType == "rec_anchor") {
            YyDataReport.reportRecAnchorSkip(anchorId)
        }
    }

    /**
     * 个人主页打点
     *
     * @param context
     * @param pageId  页面ID，由调用方传入
     */
    fun reportPageView(context: Context, pageId: String) {
        ModelStat.newStat(context, pageId, 0, "", 0)
                .statId("20185025")
                .category("10051")
                .fire()
    }

    /**
     * 订阅列表的打点
     *
     * @param context
     * @param row         行
     * @param column      列
     * @param category    类型
     * @param dataInfo    数据
     */
    fun reportSubscribeListItem(
            context: Context,
            row: Int,
            column: Int,
            category: String,
           dataInfo: SubscribeListData,
            entryType: String = "") {
        // Page id is fixed to 10003, and row and column take the place of the trailing 0 used by
        // the other methods.
        val stat = ModelStat.newStat(context, "10003",
                0, "", row, column)
                .statId("20185006")
                .category("10051")
                .with("category", category)
                .with("anchorID", dataInfo.cpUid)
                .with("anchorName", dataInfo.name)
        // Only the two broadcasting categories add liveID from ssid; other categories fire without
        // it.
        when (category) {
            "recommendBoardcasting", "followedBoardcasting" -> stat.with("liveID", dataInfo.ssid)
            else -> {
            }
        }
        stat.fire()
        // Any non-empty entry type is forwarded unchanged to reportEntryClick.
        if (entryType.isNotEmpty()) {
            YyDataReport.reportEntryClick(dataInfo.cpUid, entryType);
        }
    }

}
