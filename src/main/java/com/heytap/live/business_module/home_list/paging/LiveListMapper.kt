/*
 * Turns a protobuf live-room list response into the LiveListInfoResult the home list uses. That
 * result also carries the response's offset, module id and code, plus the caller's QueryParam.
 * convert hands the room and banner data to convertRooms, which puts at most one banner row ahead
 * of the video rows and uses convertBanners for that banner's carousel items. convertRooms also
 * reads and advances the shared OffsetTracker, so its output depends on whether that tracker was
 * reset before the call.
 */
package com.heytap.live.business_module.home_list.paging

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.home_list.adapter.base.IStyleServerType
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult
import com.heytap.live.business_module.home_list.bean.LiveRoomItem
import com.heytap.live.business_module.home_list.bean.SowingItem2
import com.heytap.live.pb.PbLiveRoom
import com.heytap.live.pb.PbLiveRoomList
import com.heytap.struct.webservice.opb.ResultInfo

class LiveListMapper {
    companion object {
        /**
         * Returns null only when the response list itself is null; otherwise a result is built
         * even when convertRooms yields no rows.
         */
        fun convert(
            liveRoomList: PbLiveRoomList.LiveRoomList?,
            resultInfo: ResultInfo,
            param: QueryParam?
        ): LiveListInfoResult? {
            if (liveRoomList != null) {
                val bannerList: List<PbLiveRoomList.Banner> =
                    liveRoomList.data.bannersList
                val rooms = convertRooms(liveRoomList.data.liveRoomsOrBuilderList, bannerList)
                val result = LiveListInfoResult(resultInfo, rooms)
                result.offset = liveRoomList.data.offset
                result.moduleId = liveRoomList.data.moduleId

                result.requestParam = param
                result.resultCode = liveRoomList.code
                return result
            }
            return null
        }

        /**
         * Copies each protobuf carousel item field by field into a SowingItem2; a null or empty
         * input gives null, and a null element throws through the !! operator.
         */
        private fun convertBanners(list: List<PbLiveRoomList.SowingItem?>?): List<SowingItem2?>? {
            val sowingItems: MutableList<SowingItem2?> = java.util.ArrayList()

            if (list == null || list.isEmpty()) {
                return null
            }
            for (item in list) {
                val sowingItem2 = SowingItem2(
                    item!!.id,
                    item.picUrl,
                    item.anchorId,
                    item.status,
                    item.picType,
                    item.picValue
                )
                sowingItems.add(sowingItem2)
            }
            return sowingItems
        }

        /**
         * Builds the row list: only the first Banner is used, becoming one SOWING_BANNER row
         * placed first, followed by one VIDEO row per room in input order.
         */
        private fun convertRooms(
            list: List<PbLiveRoom.LiveRoomOrBuilder>?,
            list1: List<PbLiveRoomList.Banner>
        ): List<LiveRoomItem>? {
            val rooms = java.util.ArrayList<LiveRoomItem>()
            if (list1.size > 0) {
                val banners = convertBanners(list1[0].sowingItemsList)
                val sowingItem = LiveRoomItem()
                sowingItem.sowingItems = banners?.filterNotNull()
                sowingItem.styleType = IStyleServerType.SOWING_BANNER.styleType
                rooms.add(sowingItem)
            }
            // No rooms gives null, which also drops any banner row already added above.
            if (list.isNullOrEmpty()) return null

            val offsetTracker = OffsetTracker.getInstance()
            // Null only when getInstance returns null; then both offset == 0 checks fail, so no
            // positions are written and nothing is counted.
            val offset = offsetTracker?.getOffset()
            for (roomOrBuilder in list) {
                val item = LiveRoomItem()
                item.uid = roomOrBuilder.uid
                item.cpUid = roomOrBuilder.cpUid
                item.name = roomOrBuilder.name
                item.title = roomOrBuilder.title
                item.sex = roomOrBuilder.sex
                item.avatar = roomOrBuilder.avatar
                item.type = roomOrBuilder.type
                item.coverImg = roomOrBuilder.coverImg
                item.popularity = roomOrBuilder.popularity
                // The three label messages contribute only their name fields.
                item.liveCity = roomOrBuilder.operationLabel.name
                item.subtitle = roomOrBuilder.liveRoomLabel.name
                item.liveTag = roomOrBuilder.subscriptLabel.name
                item.sid = roomOrBuilder.sid
                item.ssid = roomOrBuilder.ssid
                item.liveLabel = roomOrBuilder.livePlayId
                item.livePlayTime = roomOrBuilder.livePlayTime
                item.replayId = roomOrBuilder.replayId
                item.replayUrl = roomOrBuilder.replayUrl
                item.rank = roomOrBuilder.replayCount
                item.streamInfo = roomOrBuilder.streamInfo
                // Positions are recorded only while nothing has been counted yet
                if (offset == 0) {
                    item.liveStatus = list.indexOf(roomOrBuilder)
                }
                item.styleType = IStyleServerType.VIDEO.styleType
                rooms.add(item)
            }

            // Example: with the tracker at 0 and three rooms, the rows get liveStatus 0, 1 and 2
            // and the tracker moves to 3, so later calls skip both steps until reset is called.
            if (offset == 0) {
                offsetTracker?.addOffset(list.size)
            }

            return rooms
        }
    }
}
