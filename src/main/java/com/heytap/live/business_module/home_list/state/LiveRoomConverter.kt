/*
 * Copies one protobuf live room into a LiveListInfo, field by field, and collects its FLV stream
 * URLs by quality.
 */
package com.heytap.live.business_module.home_list.state

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.pb.PbLiveRoom
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.youth_mode.base.ListUtils

/**
 * 直播房间数据转换
 */
class LiveRoomConverter {

    fun toLiveListInfo(data: PbLiveRoom.LiveRoom): LiveListInfo {
        val roomInfo = LiveListInfo()

        roomInfo.uid = data.uid
        roomInfo.cpUid = data.cpUid
        roomInfo.name = data.name
        roomInfo.title = data.title
        roomInfo.sex = data.sex
        roomInfo.avatar = data.avatar
        roomInfo.liveType = data.type
        roomInfo.coverImg = data.coverImg
        roomInfo.popularity = data.popularity
        // The three label fields take the name property of their label values rather than the
        // values themselves.
        roomInfo.operationLabel = data.operationLabel.name
        roomInfo.liveRoomLabel = data.liveRoomLabel.name
        roomInfo.subscriptLabel = data.subscriptLabel.name
        roomInfo.sid = data.sid
        roomInfo.ssid = data.ssid
        roomInfo.livePlayCount = data.livePlayId
        roomInfo.livePlayTime = data.livePlayTime
        roomInfo.replayId = data.replayId
        roomInfo.replayUrl = data.replayUrl
        roomInfo.replayCount = data.replayCount
        roomInfo.streamInfo = data.streamInfo
        roomInfo.trackParam = data.trackParam
        // The replay size arrives as a string and is parsed to a long, with 0L passed as the
        // fallback.
        roomInfo.replayVideoSize = StringUtils.parseLong(data.replayVideoSize, 0L)

        val video = data.video
        // Entries are keyed 0, 1 and 2 for smooth, HD and ultra HD; other video types are dropped,
        // and a later entry of the same type overwrites an earlier one. With an empty list, both
        // URL maps keep their defaults.
        if (!ListUtils.isListEmpty(video?.flvList)) {
            val videoPlayUrls: MutableMap<Int, String> = HashMap()
            for (videoInfo in data.video.flvList) {
                if (videoInfo.videoType == LiveListInfo.FLV_SMOOTH) {
                    videoPlayUrls[0] = videoInfo.videoUrl
                } else if (videoInfo.videoType == LiveListInfo.FLV_HD) {
                    videoPlayUrls[1] = videoInfo.videoUrl
                } else if (videoInfo.videoType == LiveListInfo.FLV_UHD) {
                    videoPlayUrls[2] = videoInfo.videoUrl
                }
            }
            // Both fields point at the same map instance.
            roomInfo.videoPlayUrls = videoPlayUrls
            roomInfo.realPlayUrls = videoPlayUrls
        }
        return roomInfo
    }
}
