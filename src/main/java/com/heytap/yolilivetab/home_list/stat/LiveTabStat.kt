/*
 * Reports live-tab analytics events through ModelStat. Each function builds a stat for the same
 * page ID and category, tags it with its own stat ID and fires it immediately. The two tag
 * functions send only the event, while the two list functions also attach the item's title,
 * session ID, anchor ID and room label.
 */
package com.heytap.yolilivetab.home_list.stat

import android.content.Context
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yoli.statistic_api.stat.ModelStat
import kotlin.jvm.JvmStatic

/**
 * 直播Tab的Stat相关定义
 */
object LiveTabStat {

    const val LIVE_NAME = "Live"

    private const val CATEGORY = "10051"

    /**
     *  订阅列表标签-曝光量
     */
    @JvmStatic
    fun exposureSubscribeTag(context: Context) {
        ModelStat.newStat(
            context,
            getPageID(),
            0,
            "0",
            0
        ).statId("20185014")
            .category(CATEGORY)
            .fire()
    }

    /**
     * 点击订阅列表标签-点击量
     */
    @JvmStatic
    fun clickSubscribeTag(context: Context) {
        ModelStat.newStat(
            context,
            getPageID(),
            0,
            "0",
            0
        ).statId("20185015")
            .category(CATEGORY)
            .fire()
    }

    /**
     * 订阅列表内容点击量
     */
    @JvmStatic
    fun clickSubcribeList(context: Context, listInfo: LiveListInfo) {
        // ssid and cpUid are sent as strings, and a null liveRoomLabel is sent as an empty string
        // so the field is always present.
        ModelStat.newStat(
            context,
            getPageID(),
            0,
            "0",
            0
        ).statId("20185006")
            .category(CATEGORY)
            .with("liveTitle", listInfo.title)
            .with("liveID", listInfo.ssid.toString())
            .with("anchorID", listInfo.cpUid.toString())
            .with("liveLabel", listInfo.liveRoomLabel ?: "")
            .fire()
    }

    /**
     * 直播列表内容曝光量
     */
    @JvmStatic
    fun liveListContentShow(context: Context, listInfo: LiveListInfo) {
        ModelStat.newStat(
            context,
            getPageID(),
            0,
            "0",
            0
        ).statId("20185005")
            .category(CATEGORY)
            .with("liveTitle", listInfo.title)
            .with("liveID", listInfo.ssid.toString())
            .with("anchorID", listInfo.cpUid.toString())
            .with("liveLabel", listInfo.liveRoomLabel ?: "")
            .fire()
    }

    /**
     * All four events share this page ID, so changing it moves every event in this object to
     * another page.
     */
    private fun getPageID(): String {
        return "10006"
    }



}
