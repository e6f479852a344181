/*
 * Sends analytics events for the live list page through ModelStat. Each method builds one event
 * with the shared page id and category, sets its own stat id, adds its parameters and fires it at
 * once. No state is kept between calls. Only the two category methods place the event at a page
 * and slot position, while the rest call createWithPage with constant arguments.
 */
package com.heytap.yolilivetab.home_list.statistics

import android.content.Context
import com.heytap.yoli.statistic_api.stat.ModelStat

/**
 * Description: 统计打点
 *
 */
object LiveListStatistics {

    /**
     * Page id passed to every event built here.
     */
    private const val PAGEID = "10001"

    /**
     * Category set on every event, so changing it moves all of them together.
     */
    private const val CATEGORY = "10051"

    /**
     * 刷新列表统计
     */

    @JvmStatic
    fun reportRefresh(context: Context, refreshInfo: String, refreshTime: String) {
        // Sends refreshInfo and refreshTime exactly as given, with no formatting or checks.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185001")
            .setCategory(CATEGORY)
            .putParam("refreshInfo", refreshInfo)
            .putParam("refreshTime", refreshTime)
            .fire()
    }

    @JvmStatic
    fun reportRefreshFailed(
        context: Context,
        refreshInfo: String,
        failedInfo: String,
        failedMsg: String
    ) {
        // Failure counterpart of reportRefresh: the same refreshInfo key plus the failure details,
        // under its own stat id.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185002")
            .setCategory(CATEGORY)
            .putParam("refreshInfo", refreshInfo)
            .putParam("failedInfo", failedInfo)
            .putParam("failedMsg", failedMsg)
            .fire()
    }

    @JvmStatic
    fun reportRefreshEnd(context: Context, refreshInfo: String) {
        // Only refreshInfo is sent with this event.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185003")
            .setCategory(CATEGORY)
            .putParam("refreshInfo", refreshInfo)
            .fire()
    }

    /**
     * 观看时长
     */
    @JvmStatic
    fun reportViewTime(context: Context, viewTime: Long) {
        // viewTime goes in through putLong as a number, unlike the string parameters elsewhere,
        // and its unit is whatever the caller passes.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185004")
            .setCategory(CATEGORY)
            .putLong("viewTime", viewTime)
            .fire()
    }

    /**
     * 不同形式出现
     */
    @JvmStatic
    fun reportCategoryEvent(
        context: Context,
        pageIndex: Int,
        slotIndex: Int = 0,
        category: String = "",
        messageID: String = "",
        pageUrl: String = "",
        liveTitle: String = "",
        liveID: String = "",
        anchorID: String = "",
        liveLabel: String = "",
        title: String = "",
        docID: String = ""
    ) {
        // The event is placed at pageIndex and slotIndex, and slotIndex is 0 when the caller
        // leaves it out.
        val stat = ModelStat.createWithPageSlot(context, PAGEID, 0, "0", pageIndex, slotIndex)
            .setStatId("20185005")
            .setCategory(CATEGORY)
        // category picks which optional arguments are sent. For "Carousel", only messageID and
        // pageUrl go out, and liveTitle, liveID and the rest are dropped. Any value other than the
        // three names, such as the default, adds no parameters at all.
        when (category) {
            "Playback" -> {
                stat.putParam("category", "Playback")
                    .putParam("title", title)
                    .putParam("docID", docID)
                    .putParam("anchorID", anchorID)
            }
            "Carousel" -> {
                stat.putParam("category", "Carousel")
                    .putParam("messageID", messageID)
                    .putParam("pageUrl", pageUrl)
            }
            "Live" -> {
                stat.putParam("category", "Live")
                    .putParam("liveTitle", liveTitle)
                    .putParam("liveID", liveID)
                    .putParam("anchorID", anchorID)
                    .putParam("liveLabel", liveLabel)
            }
        }
        // Fired after the when, so an unmatched category still sends the bare event.
        stat.fire()
    }

    /**
     * 不同形式点击
     */
    @JvmStatic
    fun reportCategoryView(
        context: Context,
        pageIndex: Int,
        slotIndex: Int = 0,
        category: String = "",
        messageID: String = "",
        pageUrl: String = "",
        liveTitle: String = "",
        liveID: String = "",
        anchorID: String = "",
        liveLabel: String = "",
        title: String = "",
        docID: String = ""
    ) {
        // Same argument handling as reportCategoryEvent but with a different stat id, so a new
        // category has to be added to both methods.
        val stat = ModelStat.createWithPageSlot(context, PAGEID, 0, "0", pageIndex, slotIndex)
            .setStatId("20185006")
            .setCategory(CATEGORY)
        // Matching is exact and case-sensitive, so "live" falls through and sends no parameters.
        when (category) {
            "Playback" -> {
                stat.putParam("category", "Playback")
                    .putParam("title", title)
                    .putParam("docID", docID)
                    .putParam("anchorID", anchorID)
            }
            "Carousel" -> {
                stat.putParam("category", "Carousel")
                    .putParam("messageID", messageID)
                    .putParam("pageUrl", pageUrl)
            }
            "Live" -> {
                stat.putParam("category", "Live")
                    .putParam("liveTitle", liveTitle)
                    .putParam("liveID", liveID)
                    .putParam("anchorID", anchorID)
                    .putParam("liveLabel", liveLabel)
            }
        }
        stat.fire()
    }

    /**
     * 开始页面
     */
    @JvmStatic
    fun reportPageEnter(context: Context) {
        // Carries nothing beyond the page, stat id and category.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185007")
            .setCategory(CATEGORY)
            .fire()
    }

    /**
     * 退出
     */
    @JvmStatic
    fun reportPageExit(context: Context) {
        // Carries nothing beyond the page, stat id and category.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185008")
            .setCategory(CATEGORY)
            .fire()
    }

    /**
     * 刷新页面
     */
    @JvmStatic
    fun reportPageRefresh(context: Context) {
        // Carries nothing beyond the page, stat id and category.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185009")
            .setCategory(CATEGORY)
            .fire()
    }

    /**
     * 退后页面
     */

    @JvmStatic
    fun reportPageBack(context: Context) {
        // Carries nothing beyond the page, stat id and category.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185010")
            .setCategory(CATEGORY)
            .fire()
    }

    /**
     * enterType 来源形式
     */

    @JvmStatic
    fun reportEnterMode(context: Context, isClick: Boolean) {
        // isClick true sends enterType "click", and false sends "time". setCategory comes after
        // putParam here, which the chain allows because each call returns the builder.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185011")
            .putParam("enterType", if (isClick) "click" else "time")
            .setCategory(CATEGORY).fire()
    }

    /**
     * 离开独立直播separate
     */

    @JvmStatic
    fun reportPageLeave(context: Context) {
        // Carries nothing beyond the page, stat id and category.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185012")
            .setCategory(CATEGORY)
            .fire()
    }

    /**
     * 上报单个页面入口名称
     */
    @JvmStatic
    fun reportEnterName(context: Context, enterName: String) {
        // enterName is sent unchanged.
        ModelStat.createWithPage(context, PAGEID, 0, "0", 0)
            .setStatId("20185013")
            .putParam("enterName", enterName)
            .setCategory(CATEGORY)
            .fire()
    }

    @JvmStatic
    fun reportPageShow(context: Context) {
        // Unlike every other createWithPage call here, the fourth argument is an empty string
        // rather than "0".
        ModelStat.createWithPage(context, PAGEID, 0, "", 0)
            .setStatId("20185021")
            .setCategory(CATEGORY)
            .fire()
    }

}
