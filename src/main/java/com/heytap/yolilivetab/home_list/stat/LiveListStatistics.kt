/*
 * Reports home live list events in two ways: ModelStat builders that carry a page ID, stat ID,
 * category and key-value fields and are sent with fire(), and Bundles tagged by string keys and
 * passed to StatLauncher.startServiceForStat. The list events resolve their page ID from the
 * channel through getPageID, while the nickname, recommend popup and more menu events use page
 * 10001. The content show and click reports also build Bundle reports from the same LiveListInfo,
 * so one show or click can produce more than one record. The object holds no state, and each call
 * builds and sends its own records.
 */
package com.heytap.yolilivetab.home_list.stat

import android.content.Context
import android.os.Bundle

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.heytap.yolilivetab.stat.StatLauncher

import kotlin.jvm.JvmStatic

object LiveListStatistics {
    /**
     * Category values that liveListContentShow and liveListContentClick match to choose which
     * LiveListInfo fields to attach; any other category string adds no extra fields.
     */
    const val LIVE = "Live"
    const val CAROUSEL = "Carousel"
    const val PLAYBACK = "Playback"
    const val FOLLOWED_BROADCASTING = "followedBoardcasting"

    /**
     * Category sent with every ModelStat event in this object, either through this constant or as
     * the same literal in the later methods.
     */
    private const val CATEGORY = "10051"

    // 频道，有独立的统计pageId
    private fun getPageID(channelID: String): String {
        // Only the channel "tab_idx" is remapped, to page 10001; any other channel ID, for example
        // "abc", is used as the page ID unchanged, so callers must pass a value that can serve as
        // a page ID.
        return when (channelID) {
            "tab_idx" -> "10001"
            else -> channelID
        }
    }

    @JvmStatic
    fun loadingSuccess(
        context: Context,
        channelID: String,
        refreshInfo: String,
        refreshTime: String
    ) {
        // Fires one load-success record on the channel's page, carrying the refresh info and time
        // strings as given.
        ModelStat.newStat(context, getPageID(channelID), 0, "0", 0)
            .statId("20185001")
            .category(CATEGORY)
            .with("refreshInfo", refreshInfo)
            .with("refreshTime", refreshTime)
            .fire()
    }

    @JvmStatic
    fun loadingError(
        context: Context,
        channelID: String,
        refreshInfo: String,
        failedInfo: String,
        failedMsg: String
    ) {
        // Same shape as loadingSuccess under its own stat ID, adding the failure info and message
        // strings.
        ModelStat.newStat(context, getPageID(channelID), 0, "0", 0)
            .statId("20185002")
            .category(CATEGORY)
            .with("refreshInfo", refreshInfo)
            .with("failedInfo", failedInfo)
            .with("failedMsg", failedMsg)
            .fire()
    }

    @JvmStatic
    fun loadingEmpty(context: Context, channelID: String, refreshInfo: String) {
        ModelStat.newStat(context, getPageID(channelID), 0, "0", 0)
            .statId("20185003")
            .category(CATEGORY)
            .with("refreshInfo", refreshInfo)
            .fire()
    }

    @JvmStatic
    fun stayTime(context: Context, channelID: String, viewTime: Long) {
        // viewTime is attached as a Long without conversion, so its unit is whatever the caller
        // measured.
        ModelStat.newStat(context, getPageID(channelID), 0, "0", 0)
            .statId("20185004")
            .category(CATEGORY)
            .with("viewTime", viewTime)
            .fire()
    }

    @JvmStatic
    fun liveListContentShow(
        context: Context,
        channelID: String,
        moduleId: String,
        position: Int,
        category: String = "",
        messageID: String? = "",
        pageUrl: String? = "",
        listInfo: LiveListInfo
    ) {
        // Unlike the load events, this builder takes the item's modulePos, the module ID and the
        // position where those events pass 0 and "0".
        ModelStat.newStat(context, getPageID(channelID), listInfo.modulePos, moduleId, position, 0)
            .statId("20185005")
            .category(CATEGORY)
            .with("category", category)
            .apply {
                // The when runs inside apply, so its with calls attach to the same builder; with
                // the default empty category no branch matches and only the category field is
                // sent. For example, LIVE adds title, ssid, cpUid and label, while CAROUSEL
                // ignores listInfo and uses messageID and pageUrl.
                when (category) {
                    LIVE -> {
                        // A null liveRoomLabel is sent as an empty string; ssid and cpUid go out
                        // as their toString forms.
                        with("liveTitle", listInfo.title)
                            .with("liveID", listInfo.ssid.toString())
                            .with("anchorID", listInfo.cpUid.toString())
                            .with("liveLabel", listInfo.liveRoomLabel ?: "")
                    }
                    CAROUSEL -> {
                        with("messageID", messageID)
                            .with("pageUrl", pageUrl)
                    }
                    PLAYBACK -> {
                        with("title", listInfo.title)
                            .with("docID", listInfo.replayId)
                            .with("anchorID", listInfo.cpUid.toString())
                    }
                    FOLLOWED_BROADCASTING -> {
                        with("liveID", listInfo.ssid.toString())
                            .with("anchorID", listInfo.cpUid.toString())
                            .with("anchorName", listInfo.name)
                    }
                }
            }
            .fire()
        // A liveType of -1 suppresses the Bundle report; any other value sends it with the item's
        // gridPos as list position, not the position argument used above.
        if (listInfo.liveType != -1) {
            liveListContentShow2YY(
                listInfo.cpUid.toString(),
                listInfo.liveRoomLabel ?: "",
                listInfo.gridPos,
                listInfo.liveType
            )
        }
    }

    @JvmStatic
    fun liveListContentClick(
        context: Context,
        channelID: String,
        moduleId: String,
        position: Int,
        category: String = "",
        messageID: String? = "",
        pageUrl: String? = "",
        listInfo: LiveListInfo,
        entryType: String = ""
    ) {
        // Same field selection as liveListContentShow under a click stat ID; entryType is used
        // only by the Bundle reports below.
        ModelStat.newStat(context, getPageID(channelID), listInfo.modulePos, moduleId, position, 0)
            .statId("20185006")
            .category(CATEGORY)
            .with("category", category)
            .apply {
                when (category) {
                    LIVE -> {
                        with("liveTitle", listInfo.title)
                            .with("liveID", listInfo.ssid.toString())
                            .with("anchorID", listInfo.cpUid.toString())
                            .with("liveLabel", listInfo.liveRoomLabel ?: "")
                    }
                    CAROUSEL -> {
                        with("messageID", messageID)
                            .with("pageUrl", pageUrl)
                    }
                    PLAYBACK -> {
                        with("title", listInfo.title)
                            .with("docID", listInfo.replayId)
                            .with("anchorID", listInfo.cpUid.toString())
                    }
                    FOLLOWED_BROADCASTING -> {
                        with("liveID", listInfo.ssid.toString())
                            .with("anchorID", listInfo.cpUid.toString())
                            .with("anchorName", listInfo.name)
                    }
                }
            }
            .fire()
        // Here the Bundle report takes the position argument rather than gridPos, unlike the show
        // path.
        if (listInfo.liveType != -1) {
            liveListContentClick2YY(
                listInfo.cpUid.toString(),
                listInfo.liveRoomLabel ?: "",
                position,
                listInfo.liveType
            )
        }
        // A liveType of 1 sends a live-room Bundle with entry type "1", and a non-empty entryType
        // sends a further one with that value, so a click with liveType 1 and entryType "x" yields
        // two live-room Bundles besides the click Bundle.
        if (listInfo.liveType == 1) {
            go2LiveRoom2YY(listInfo.cpUid.toString(), "1")
        }
        if (entryType.isNotEmpty()) {
            go2LiveRoom2YY(listInfo.cpUid.toString(), entryType)
        }
    }

    @JvmStatic
    fun nickNameToast(context: Context) {
        // These popup and menu events skip getPageID and always report page 10001, with the same
        // category value as CATEGORY.
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185007")
            .category("10051")
            .fire()
    }

    @JvmStatic
    fun nickNameDialog(context: Context) {
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185008")
            .category("10051")
            .fire()
    }

    @JvmStatic
    fun modifyNameSuccess(context: Context) {
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185009")
            .category("10051")
            .fire()
    }

    @JvmStatic
    fun recommendPopShow(context: Context) {
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185010")
            .category("10051")
            .fire()
    }

    @JvmStatic
    fun recommendPopClick(context: Context, isActive: Boolean) {
        // isActive true is sent as enterType "click", false as "time".
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185011")
            .with("enterType", if (isActive) "click" else "time")
            .category("10051")
            .fire()
    }

    @JvmStatic
    fun moreShow(context: Context) {
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185012")
            .category("10051")
            .fire()
    }

    @JvmStatic
    fun moreItemClick(context: Context, enterName: String) {
        // enterName is sent unchanged.
        ModelStat.newStat(context, "10001", 0, "0", 0)
            .statId("20185013")
            .with("enterName", enterName)
            .category("10051")
            .fire()
    }

    private fun liveListContentShow2YY(
        cpUid: String,
        liveRoomLabel: String,
        liveRoomPos: Int,
        type: Int
    ) {
        // Each Bundle report is flat key-value data tagged by service_flag; this show report
        // shares the aid and live_tag_id keys with the click and live-room reports.
        val bundle = Bundle()
        bundle.putString("service_flag", "flag_list_show")
        bundle.putString("aid", cpUid)
        bundle.putString("live_tag_id", liveRoomLabel)
        bundle.putInt("list_pstn_id", liveRoomPos)
        // live type 3 is reported as content type "2", all others as "1"
        bundle.putString("cntn_type", if (type == 3) "2" else "1")
        StatLauncher.startServiceForStat(bundle)
    }

    private fun liveListContentClick2YY(
        cpUid: String,
        liveRoomLabel: String,
        position: Int,
        type: Int
    ) {
        // Same keys as the show Bundle; only the service_flag value and the source of list_pstn_id
        // differ.
        val bundle = Bundle()
        bundle.putString("service_flag", "flag_list_click")
        bundle.putString("aid", cpUid)
        bundle.putString("live_tag_id", liveRoomLabel)
        bundle.putInt("list_pstn_id", position)
        // live type 3 is reported as content type "2", all others as "1"
        bundle.putString("cntn_type", if (type == 3) "2" else "1")
        StatLauncher.startServiceForStat(bundle)
    }

    /**
     * Used by both live-room branches in liveListContentClick; go2RecLivingRoom builds a Bundle
     * with the same keys and flag for outside callers.
     */
    private fun go2LiveRoom2YY(cpUid: String, entryType: String) {
        val bundle = Bundle()
        bundle.putString("service_flag", "flag_live_room")
        bundle.putString("aid", cpUid)
        bundle.putString("entry_type", entryType)
        StatLauncher.startServiceForStat(bundle)
    }

    fun go2FollowList2YY(label: String) {
        val bundle = Bundle()
        bundle.putString("label", label)
        bundle.putString("service_flag", "flag_subscribe_list")
        StatLauncher.startServiceForStat(bundle)
    }

    fun followAnchor(aid: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_follow_rec")
        StatLauncher.startServiceForStat(bundle)
    }

    fun unFollowAnchor(aid: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_unfollow_rec")
        StatLauncher.startServiceForStat(bundle)
    }

    fun subscribeRecListShow(aid: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_rec_list")
        StatLauncher.startServiceForStat(bundle)
    }

    fun bannerUpdate(bannerId: String, aid: String) {
        val bundle = Bundle()
        bundle.putString("banner_id", bannerId)
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_banner")
        StatLauncher.startServiceForStat(bundle)
    }

    fun go2RecLivingRoom(aid: String, entryType: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("entry_type", entryType)
        bundle.putString("service_flag", "flag_live_room")
        StatLauncher.startServiceForStat(bundle)
    }

    /**
     * Sends only the banner ID, whereas bannerUpdate also carries the anchor ID.
     */
    fun liveListBannerClick2YY(bannerId: String) {
        val bundle = Bundle()
        bundle.putString("service_flag", "flag_banner_click")
        bundle.putString("banner_id", bannerId)
        StatLauncher.startServiceForStat(bundle)
    }

    /**
     * Unlike the other Bundle reports this one sets no service_flag; it carries fixed event, label
     * and cid strings next to the banner and anchor IDs.
     */
    fun liveListBanner2YY(bannerId: String, aid: String) {
        val bundle = Bundle()
        bundle.putString("banner_id", bannerId)
        bundle.putString("aid", aid)
        bundle.putString("event", "10001")
        bundle.putString("label", "0002")
        bundle.putString("cid", "10001")
        StatLauncher.startServiceForStat(bundle)
    }

    /**
     * This and the two methods below send only aid and differ solely in their service_flag value.
     */
    fun liveListSubscribe2YY(aid: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_subscribe_living_list")
        StatLauncher.startServiceForStat(bundle)
    }

    fun subscribeIntoLiving2YY(aid: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_into_subscribe_living")
        StatLauncher.startServiceForStat(bundle)
    }

    fun oriSubscribeLiving2YY(aid: String) {
        val bundle = Bundle()
        bundle.putString("aid", aid)
        bundle.putString("service_flag", "flag_living_list_subscribe")
        StatLauncher.startServiceForStat(bundle)
    }
}
