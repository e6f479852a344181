/*
 * Converts a protobuf live room list response into a LiveListInfoResult for the home list. Both
 * public entry points return null for a null response, and otherwise copy the offset, moduleId,
 * result code and query param onto the result. toResultWithInfo also inserts a row supplied by the
 * caller. buildLiveList orders the rows as the first banner if there is one, then the extra row,
 * then one VIDEO row per live room. It reads and advances the shared ListPositionState, so only
 * the first batch gets grid positions.
 */
package com.heytap.live.business_module.home_list.state

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SowingItem2
import com.heytap.live.business.commoninterface.constant.IStyleServerType
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult
import com.heytap.live.pb.PbLiveRoom
import com.heytap.live.pb.PbLiveRoomList
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.youth_mode.base.ListUtils
import com.heytap.struct.webservice.opb.ResultInfo

class LiveListMapper {
    companion object {
        fun toResult(
            data: PbLiveRoomList.LiveRoomList?,
            resultInfo: ResultInfo,
            param: QueryParam?
        ): LiveListInfoResult? {
            if (data != null) {
                // Passing null means no extra row is inserted between the banner and the rooms.
                val liveListInfos = buildLiveList(data.data, null);
                val result = LiveListInfoResult(resultInfo, liveListInfos);
                // The paging fields come from the inner data block, and the result code comes from
                // the outer response.
                result.offset = data.data.offset;
                result.moduleId = data.data.moduleId;
                result.requestParam = param;
                result.resultCode = data.code;
                return result;
            }
            return null;
        }

        fun toResultWithInfo(
            data: PbLiveRoomList.LiveRoomList?,
            resultInfo: ResultInfo?,
            info: LiveListInfo?,
            param: QueryParam?
        ): LiveListInfoResult? {
            if (data != null) {
                // The supplied info becomes the row right after the banner, or the first row when
                // there is no banner.
                val liveListInfos = buildLiveList(data.data, info);
                val result = LiveListInfoResult(resultInfo, liveListInfos);
                result.offset = data.data.offset;
                result.moduleId = data.data.moduleId;
                result.requestParam = param;
                result.resultCode = data.code;
                return result;
            }

            return null;
        }

        private fun convertSowingItems(list: MutableList<PbLiveRoomList.SowingItem>?): List<SowingItem2>? {
            val items: MutableList<SowingItem2> = ArrayList()
            // A null or empty source gives null rather than an empty list, so the banner row then
            // carries null sowingItems.
            if (list.isNullOrEmpty()) {
                return null
            }
            for (item in list) {
                val data = SowingItem2(
                    item.id,
                    item.picUrl,
                    item.anchorId,
                    item.status,
                    item.picType,
                    item.picValue
                )
                items.add(data)
            }
            return items
        }

        private fun buildLiveList(data: PbLiveRoomList.Data?, info: LiveListInfo?): List<LiveListInfo>? {
            if (data == null) {
                return null
            }

            val infoList = ArrayList<LiveListInfo>()
            val banners = data.bannersList
            val lives: List<PbLiveRoom.LiveRoom>? = data.liveRoomsList

            if (!banners.isNullOrEmpty() && banners.size > 0) {
                // Only the first banner is used, and its sowing items become a single
                // SOWING_BANNER row.
                val banner = banners.get(0)
                val sowingItems = convertSowingItems(banner.sowingItemsList)
                val bannerInfo = LiveListInfo()
                bannerInfo.sowingItems = sowingItems
                bannerInfo.styleType =
                    IStyleServerType.SOWING_BANNER.styleType
                infoList.add(bannerInfo)
            }

            if (null != info) {
                infoList.add(info)
            }

            // With no live rooms the method returns null even when a banner row or an extra row
            // was built, so the result then carries a null list.
            if (!lives.isNullOrEmpty()) {
                val listPositionState = ListPositionState.getInstance()
                // The count is read once before the loop, so every room in this batch sees the
                // same value even after addCount runs.
                val positionCount = listPositionState?.count

                for (live in lives!!) {
                    val room = LiveListInfo()
                    room.uid = live.uid
                    room.cpUid = live.cpUid
                    room.name = live.name
                    room.title = live.title
                    room.sex = live.sex
                    room.avatar = live.avatar
                    room.liveType = live.type
                    room.coverImg = live.coverImg
                    room.popularity = live.popularity
                    room.operationLabel = live.operationLabel.name
                    room.liveRoomLabel = live.liveRoomLabel.name
                    room.subscriptLabel = live.subscriptLabel.name
                    room.sid = live.sid
                    room.ssid = live.ssid
                    room.livePlayCount = live.livePlayId
                    room.livePlayTime = live.livePlayTime
                    room.replayId = live.replayId
                    room.replayUrl = live.replayUrl
                    room.replayCount = live.replayCount
                    room.streamInfo = live.streamInfo
                    room.trackParam = live.trackParam
                    room.replayVideoSize = StringUtils.parseLong(live.replayVideoSize, 0)
                    // An empty replay format is stored as null, and an FLV list below replaces it.
                    room.videoFormat = if (live.replayVideoFormat.length == 0) null else live.replayVideoFormat
                    if (!ListUtils.isListEmpty(live.video?.flvList)) {
                        // keys are quality levels: 0 smooth, 1 HD, 2 UHD
                        val flvMap = HashMap<Int, String>()
                        // Video types other than the three FLV constants are skipped, and a later
                        // URL of the same type overwrites an earlier one.
                        for (url in live.video.flvList) {
                            if (url.videoType == LiveListInfo.FLV_SMOOTH) {
                                flvMap[0] = url.videoUrl
                            } else if (url.videoType == LiveListInfo.FLV_HD) {
                                flvMap[1] = url.videoUrl
                            } else if (url.videoType == LiveListInfo.FLV_UHD) {
                                flvMap[2] = url.videoUrl
                            }
                        }
                        // Both fields receive the same map instance, so a change made through one
                        // field shows through the other.
                        room.videoPlayUrls = flvMap
                        room.realPlayUrls = flvMap
                        room.videoFormat = "http-live-flv"
                    }

                    // Example: on the first page with count 0 and three rooms, gridPos becomes 0,
                    // 1 and 2. Once the count is 3, later pages leave gridPos untouched.
                    if (null != positionCount && positionCount == 0) {
                        room.gridPos = lives.indexOf(live)
                    }
                    room.styleType = IStyleServerType.VIDEO.styleType
                    infoList.add(room)
                }

                if (null != positionCount && positionCount == 0) {
                    // Adding the batch size to the shared counter means this numbering runs only
                    // for the first batch after a reset.
                    listPositionState?.addCount(lives.size)
                }

                return infoList
            }
            return null
        }
    }
}
