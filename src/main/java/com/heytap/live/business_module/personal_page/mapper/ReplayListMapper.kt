/*
 * Turns anchor profile and live room protobuf messages into ReplayListData rows, each tagged with
 * a view type: 1000 for the profile header, 1001 for each room entry, 1002 for the empty state and
 * 1003 for the loading state. toReplayList and mapLiveRoomList copy the same room fields in the
 * same order. Only the list mapper adds the paging, video size, format and tracking fields. The
 * object also builds small values the page needs, such as contributor avatar URLs, a user JSON
 * string and formatted popularity text.
 */
package com.heytap.live.business_module.personal_page.mapper

import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.pb.PbAnchorProfile
import com.heytap.live.pb.PbLiveRoom
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.utils.CountFormatter
import org.json.JSONStringer

object ReplayListMapper {
    // map个人资料
    fun toReplayList(data: PbAnchorProfile.Data): List<ReplayListData> {
        // The result always holds exactly one element, the profile header row.
        val replayListData: MutableList<ReplayListData> = mutableListOf()

        // 1、个人信息
        val replayLiveRoomData = ReplayListData()
        val liveRoom = data.liveRoom
        replayLiveRoomData.uid = liveRoom.uid
        replayLiveRoomData.cpUid = liveRoom.cpUid
        replayLiveRoomData.name = liveRoom.name
        replayLiveRoomData.title = liveRoom.title
        replayLiveRoomData.sex = liveRoom.sex
        replayLiveRoomData.avatar = liveRoom.avatar
        replayLiveRoomData.liveType = liveRoom.type
        replayLiveRoomData.coverImg = liveRoom.coverImg
        replayLiveRoomData.popularity = liveRoom.popularity
        replayLiveRoomData.operationLabel = liveRoom.operationLabel.name
        replayLiveRoomData.liveRoomLabel = liveRoom.liveRoomLabel.name
        replayLiveRoomData.subscriptLabel = liveRoom.subscriptLabel.name
        replayLiveRoomData.sid = liveRoom.sid
        replayLiveRoomData.ssid = liveRoom.ssid
        replayLiveRoomData.livePlayCount = liveRoom.livePlayId
        replayLiveRoomData.livePlayTime = liveRoom.livePlayTime
        replayLiveRoomData.liveStatus = liveRoom.liveStatus
        replayLiveRoomData.replayId = liveRoom.replayId
        replayLiveRoomData.replayUrl = liveRoom.replayUrl
        replayLiveRoomData.replayCount = liveRoom.replayCount
        replayLiveRoomData.streamInfo = liveRoom.streamInfo
        replayLiveRoomData.fansNum = liveRoom.fansNum
        replayLiveRoomData.introduction = liveRoom.introduction
        replayLiveRoomData.followStatus = liveRoom.followStatus
        // Contributors and fans club come from the outer data message, not from liveRoom.
        replayLiveRoomData.topContributors = data.topContributorsList
        replayLiveRoomData.fansClubInfo = data.fansClubInfo
        // 1000 marks the profile header, so the list can render it differently from the 1001 room
        // rows.
        replayLiveRoomData.replayViewType = 1000
        replayListData.add(replayLiveRoomData)
        return replayListData
    }


    // map直播列表
    fun mapLiveRoomList(
        size: Int,
        replayOffset: Int,
        dataList: List<PbLiveRoom.LiveRoom>
    ): List<ReplayListData> {
        val replayListData: MutableList<ReplayListData> = mutableListOf()

        // An empty dataList yields an empty list. No 1002 empty item is added here;
        // createEmptyItem supplies that separately.
        if (dataList.isNotEmpty()) {
            dataList.forEach {
                val replayData = ReplayListData()
                replayData.uid = it.uid
                replayData.cpUid = it.cpUid
                replayData.name = it.name
                replayData.title = it.title
                replayData.sex = it.sex
                replayData.avatar = it.avatar
                replayData.liveType = it.type
                replayData.coverImg = it.coverImg
                replayData.popularity = it.popularity
                replayData.operationLabel = it.operationLabel.name
                replayData.liveRoomLabel = it.liveRoomLabel.name
                replayData.subscriptLabel = it.subscriptLabel.name
                replayData.sid = it.sid
                replayData.ssid = it.ssid
                replayData.livePlayCount = it.livePlayId
                replayData.livePlayTime = it.livePlayTime
                replayData.liveStatus = it.liveStatus
                replayData.replayId = it.replayId
                replayData.replayUrl = it.replayUrl
                replayData.replayCount = it.replayCount
                replayData.streamInfo = it.streamInfo
                replayData.fansNum = it.fansNum
                replayData.introduction = it.introduction
                replayData.followStatus = it.followStatus
                // Every row in the page carries the same next offset and total size, so any single
                // row exposes the paging state.
                replayData.replayOffset = replayOffset
                replayData.size = size
                replayData.replayViewType = 1001
                // The size arrives as a string and is parsed to a Long, with 0L passed as the
                // fallback value.
                replayData.replayVideoSize = StringUtils.parseLong(it.replayVideoSize, 0L)
                // An empty format string is stored as null, so an empty string and an absent
                // format look the same downstream.
                replayData.videoFormat = it.replayVideoFormat.ifEmpty { null }
                replayData.trackParam = it.trackParam
                replayListData.add(replayData)
            }

        }
        return replayListData
    }

    //创建加载中样式列表
    fun createLoadingItem() = mutableListOf<ReplayListData>().apply {
        add(ReplayListData().apply {
            replayViewType = 1003
        })
    }


    /**
     * 创建为空类型
     */
    fun createEmptyItem() = mutableListOf<ReplayListData>().apply {
        add(ReplayListData().apply {
            replayViewType = 1002
        })
    }


    /**
     * 转换观众头像
     */
    fun extractAvatars(dataList: MutableList<PbAnchorProfile.UserInfo>): MutableList<String> {
        // Keeps contributor order. An empty input gives an empty list.
        val avatarList = mutableListOf<String>()
        if (dataList.isNotEmpty()) {
            dataList.forEach {
                avatarList.add(it.avatar)
            }
        }
        return avatarList
    }


    /**
     * 生成用户信息JSON
     */
    fun toUserJson(name: String, sex: Int, avatar: String): String {
        // For example, name "A", sex 1 and avatar "u" produce {"name":"A","sex":1,"avatar":"u"}.
        val json = JSONStringer()
        json.`object`()
        json.key("name").value(name)
        json.key("sex").value(sex)
        json.key("avatar").value(avatar)
        json.endObject()
        return json.toString()
    }

    /**
     * Uses the application context, so no Activity is needed. A null from CountFormatter becomes
     * an empty string.
     */
    fun formatPopularity(popularity: Long) =
        CountFormatter.unitConversion(popularity, AppContextHolder.getInstance().appContext) ?: ""
}
