/*
 * Turns a protobuf live room list response into a LiveListInfoResult. The result holds an optional
 * leading banner item followed by one video item per room, plus the response offset, module id,
 * code and the request params that produced it. convert calls convertRooms, which calls
 * convertBanners for the first banner's sowing items. While the shared RequestCounter is still 0,
 * the rooms of a response get their list positions as sort indexes, and the counter then grows by
 * the number of rooms.
 */
package com.heytap.yolilivetab.home_list.data

import android.util.Log
import com.heytap.struct.webservice.opb.ResultInfo
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.adapter.base.IStyleServerType
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.yolilivetab.home_list.bean.LiveListItem
import com.heytap.live.business.commoninterface.bean.SowingItem2
import com.heytap.live.pb.PbLiveRoom
import com.heytap.yolilivetab.pb.PbLiveRoomList

class LiveListMapper {
    companion object Converter {
        fun convert(
            liveRoomList: PbLiveRoomList.LiveRoomList?,
            resultInfo: ResultInfo,
            param: QueryParam?
        ): LiveListInfoResult? {
            // A null response yields null; offset, moduleId and code are read only when a response
            // is present.
            if (liveRoomList != null) {
                val bannerList = liveRoomList.data.bannersList
                val liveRoomsList = liveRoomList.data.liveRoomsList
                val liveRooms = convertRooms(liveRoomsList, bannerList)
                // liveRooms is null when the response has no rooms, even if it carries a banner.
                val result = LiveListInfoResult(resultInfo, liveRooms)
                result.offset = liveRoomList.data.offset
                result.moduleId = liveRoomList.data.moduleId
                // 请求的参数信息 用于标记当前查询的数据
                result.requestParam = param
                result.resultCode = liveRoomList.code
                Log.d(
                    "LiveListLog",
                    "liveList.size=" + liveRoomList.data.liveRoomsOrBuilderList.size + ", banner.size=" + liveRoomList.data.bannersList.size
                )
                return result
            }
            return null
        }

        private fun convertBanners(bannerList: List<PbLiveRoomList.SowingItem>?): List<SowingItem2>? {
            val sowingList = ArrayList<SowingItem2>()
            // A null or empty list yields null rather than an empty list. Otherwise each sowing
            // item maps field by field, in the same order.
            if (null != bannerList && bannerList.isNotEmpty()) {
                for (sowingItem in bannerList) {
                    val id = sowingItem.id
                    val picUrl = sowingItem.picUrl
                    val anchorId = sowingItem.anchorId
                    val status = sowingItem.status
                    val picType = sowingItem.picType
                    val picValue = sowingItem.picValue
                    sowingList.add(
                        SowingItem2(
                            id,
                            picUrl,
                            anchorId,
                            status,
                            picType,
                            picValue,
                        )
                    )
                }
                return sowingList
            }
            return null
        }

        private fun convertRooms(
            liveRoomsList: List<PbLiveRoom.LiveRoom>?, bannerList: List<PbLiveRoomList.Banner>
        ): List<LiveListItem>? {
            val itemList = ArrayList<LiveListItem>()
            // Only the first banner is used. Its sowing items become one banner-styled item at the
            // head of the list, and that item's sowing list may be null.
            if (bannerList.size > 0) {
                val sowingList = convertBanners(bannerList[0].sowingItemsList)
                val bannerItem = LiveListItem()
                bannerItem.setSowingItems(sowingList)
                bannerItem.setStyleType(IStyleServerType.SOWING_BANNER.styleType)
                itemList.add(bannerItem)
            }
            // With no rooms the method returns null, so any banner item built above is dropped.
            if (null != liveRoomsList && liveRoomsList.isNotEmpty()) {
                // 仅在计数为0时记录各条目的位置，并累加计数
                val counter = RequestCounter.getInstance()
                // The count is read once before the loop, so every room in this response sees the
                // same value. A null counter gives null, which never equals 0.
                val requestCount = counter?.getCount()
                for (liveRoom in liveRoomsList) {
                    val item = LiveListItem()
                    item.setUid(liveRoom.uid)
                    item.setCpUid(liveRoom.cpUid)
                    item.setName(liveRoom.name)
                    item.setTitle(liveRoom.title)
                    item.setSex(liveRoom.sex)
                    item.setAvatar(liveRoom.avatar)
                    item.setType(liveRoom.type)
                    item.setCoverImg(liveRoom.coverImg)
                    item.setPopularity(liveRoom.popularity)
                    item.setLiveTitle(liveRoom.operationLabel.name)
                    item.setLiveId(liveRoom.liveRoomLabel.name)
                    item.setLiveLabel(liveRoom.subscriptLabel.name)
                    item.setSid(liveRoom.sid)
                    item.setSsid(liveRoom.ssid)
                    item.setLiveUrl(liveRoom.livePlayId)
                    item.setLivePlayTime(liveRoom.livePlayTime)
                    item.setReplayId(liveRoom.replayId)
                    item.setReplayUrl(liveRoom.replayUrl)
                    item.setLiveStatus(liveRoom.replayCount)
                    item.setStreamInfo(liveRoom.streamInfo)
                    if (requestCount == 0) {
                        // indexOf gives the position of the first equal room, so five distinct
                        // rooms get indexes 0 to 4.
                        item.setSortIndex(liveRoomsList.indexOf(liveRoom))
                    }
                    item.setStyleType(IStyleServerType.VIDEO.styleType)
                    itemList.add(item)
                }
                if (requestCount == 0) {
                    // Example: a first response of 10 rooms raises the count to 10, so later
                    // responses get no sort indexes until the counter is reset.
                    counter?.addCount(liveRoomsList.size)
                }
                return itemList
            }
            return null
        }
    }
}
