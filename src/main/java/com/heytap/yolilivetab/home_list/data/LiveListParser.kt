/*
 * Turns a protobuf live-room list response into a LiveListInfoResult whose list holds, in order,
 * an optional banner entry, an optional caller-supplied subscribe entry and one entry per live
 * room. Both public entry points read the isPullDown flag from the request parameters and copy
 * offset, moduleId and code from the response. They hand the item building to parsePbList. A
 * module position kept in the companion object across calls numbers the blocks: a pull-down resets
 * it and steps it once per block, while a load-more reuses the last value. Grid positions depend
 * on a per-channel count held in GridSumCache.
 */
package com.heytap.yolilivetab.home_list.data

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SowingItem2
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.struct.webservice.opb.ResultInfo
import com.heytap.yoli.utils.ListUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.home_list.adapter.base.IStyleServerType
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.live.pb.PbLiveRoom
import com.heytap.yolilivetab.pb.PbLiveRoomList

class LiveListParser {

    companion object {
        /**
         * Shared by every parse call, so results depend on call order. It is reset to -1 only when
         * a non-null pull-down response arrives, and only getModulePos advances it. Example: a
         * pull-down with banner, subscribe module and rooms gives 0, 1, 2, and a following
         * load-more leaves it at 2 for the new rooms.
         */
        private var modulePos = -1

        /**
         * Only FLV_UHD of these is read here: parsePbList compares it with the video type to
         * choose the item's url. The first-pass url mapping uses the LiveListInfo constants
         * instead.
         */
        var FLV_SMOOTH = 1
            private set
        var FLV_HD = 2
            private set
        var FLV_UHD = 3
            private set


        fun parseLiveListInfoResult(
            pbLiveRoomList: PbLiveRoomList.LiveRoomList?,
            resultInfo: ResultInfo,
            param: QueryParam?
        ): LiveListInfoResult? {
            if (pbLiveRoomList != null) {
                // Requires param to hold a Boolean under isPullDown; a null param or a missing key
                // makes this cast throw.
                val isPullDown = param?.get("isPullDown") as Boolean
                if (isPullDown) {
                    modulePos = -1
                }
                // No subscribe module is passed, so the list holds at most a banner entry and room
                // entries.
                val list: MutableList<LiveListInfo>? = parsePbList("", pbLiveRoomList.getData(), null, isPullDown)
                val result: LiveListInfoResult = LiveListInfoResult(resultInfo, list)
                result.offset = pbLiveRoomList.getData().getOffset()
                result.moduleId = pbLiveRoomList.getData().getModuleId()
                result.requestParam = param
                result.resultCode = pbLiveRoomList.getCode()
                return result
            }
            return null
        }

        /**
         * Works like parseLiveListInfoResult, but forwards the real channel id and places
         * subscribeListInfo between the banner and the rooms; resultInfo may be null here.
         */
        fun parseMergeLiveListInfoResult(
            channelId: String,
            pbLiveRoomList: PbLiveRoomList.LiveRoomList?,
            resultInfo: ResultInfo?,
            subscribeListInfo: LiveListInfo?,
            param: QueryParam?
        ): LiveListInfoResult? {
            if (pbLiveRoomList != null) {
                val isPullDown = param?.get("isPullDown") as Boolean
                if (isPullDown) {
                    modulePos = -1
                }
                val list: MutableList<LiveListInfo>? = parsePbList(channelId, pbLiveRoomList.getData(), subscribeListInfo, isPullDown)
                val result: LiveListInfoResult = LiveListInfoResult(resultInfo, list)
                result.offset = pbLiveRoomList.getData().getOffset()
                result.moduleId = pbLiveRoomList.getData().getModuleId()
                result.requestParam = param
                result.resultCode = pbLiveRoomList.getCode()
                return result
            }
            return null
        }

        /**
         * Copies each sowing item field by field into a SowingItem2; a null or empty input yields
         * null, not an empty list.
         */
        private fun prasePbBanner(bannersList: List<PbLiveRoomList.SowingItem>?): List<SowingItem2>? {
            val sowingItem2List: MutableList<SowingItem2> = ArrayList()
            if (bannersList != null && bannersList.isNotEmpty()) {
                for (bannerItem in bannersList) {
                    val id: String = bannerItem.getId()
                    val picUrl = bannerItem.getPicUrl()
                    val anchorId = bannerItem.getAnchorId()
                    val status = bannerItem.getStatus()
                    val picType = bannerItem.getPicType()
                    val picValue = bannerItem.getPicValue()
                    sowingItem2List.add(
                        SowingItem2(
                            id,
                            picUrl,
                            anchorId,
                            status,
                            picType,
                            picValue
                        )
                    )
                }
                return sowingItem2List
            } else {
                return null
            }
        }

        /**
         * Leaves pos unchanged on load-more. On pull-down it steps -1 to 0, 0 to 1 and 1 to 2, and
         * turns any other value (2 or above, or another negative) into 0, so a fourth block in one
         * pull-down would get 0 again.
         */
        private fun getModulePos(pos: Int, isPullDown: Boolean): Int {
            if (!isPullDown) {
                return pos
            } else {
                var tmpPos = pos
                when (tmpPos) {
                    -1 -> {
                        tmpPos = 0
                    }
                    0 -> {
                        tmpPos = 1
                    }
                    1 -> {
                        tmpPos = 2
                    }
                    else -> {
                        tmpPos = 0
                    }
                }
                return tmpPos
            }
        }

        /**
         * Builds the blocks in a fixed order (banner, subscribe, rooms) and advances modulePos
         * once for each block present. The list is returned only from the room branch, so a
         * response without live rooms yields null even when banner or subscribe entries were
         * built.
         */
        private fun parsePbList(
            channelId: String,
            data: PbLiveRoomList.Data?,
            subscribeModuleData: LiveListInfo?,
            isPullDown: Boolean
        ): MutableList<LiveListInfo>? {
            if (data == null) {
                return null
            }
            val listInfoList: MutableList<LiveListInfo> = ArrayList()

            val bannerList: List<PbLiveRoomList.Banner>? = data.getBannersList()
            val liveRoomInfoList: List<PbLiveRoom.LiveRoom>? = data.getLiveRoomsList()
            if (bannerList != null && bannerList.isNotEmpty()) {
                modulePos = getModulePos(modulePos, isPullDown)
                if (bannerList.isNotEmpty()) {
                    // Only the first banner is used; any further banners in the response are
                    // ignored.
                    val banner = bannerList[0]
                    val sowingItemList = prasePbBanner(banner.getSowingItemsList())

                    val item = LiveListInfo()
                    item.modulePos = modulePos
                    item.sowingItems = sowingItemList

                    // The tab_idx channel leaves fromId unset; any other channel id is recorded on
                    // the item.
                    if (channelId != "tab_idx") {
                        item.fromId = channelId
                    }
                    item.styleType = IStyleServerType.SOWING_BANNER.styleType
                    listInfoList.add(item)
                }
            }

            // subscribe module
            if (subscribeModuleData != null) {
                modulePos = getModulePos(modulePos, isPullDown)
                // Sets the position on the caller's object itself, so that same instance ends up
                // in the returned list.
                subscribeModuleData.modulePos = modulePos
                listInfoList.add(subscribeModuleData)
            }

            if (liveRoomInfoList != null && liveRoomInfoList.isNotEmpty()) {
                modulePos = getModulePos(modulePos, isPullDown)
                val instance = GridSumCache.getInstance()
                // Looked up once per response; a null instance or a null count skips grid
                // numbering entirely.
                val gridSum = instance?.getGridSum(channelId, isPullDown)
                for (model in liveRoomInfoList) {
                    val item = LiveListInfo()
                    item.modulePos = modulePos
                    item.uid = model.getUid()
                    item.cpUid = model.getCpUid()

                    item.name = model.getName()
                    item.title = model.getTitle()
                    item.sex = model.getSex()
                    item.avatar = model.getAvatar()
                    item.liveType = model.getType()

                    item.coverImg = model.getCoverImg()
                    item.popularity = model.getPopularity()
                    item.operationLabel = model.getOperationLabel().getName()
                    item.liveRoomLabel = model.getLiveRoomLabel().getName()
                    item.subscriptLabel = model.getSubscriptLabel().getName()
                    item.sid = model.getSid()
                    item.ssid = model.getSsid()

                    item.livePlayCount = model.getLivePlayId()
                    item.livePlayTime = model.getLivePlayTime()
                    item.replayId = model.getReplayId()
                    item.replayUrl = model.getReplayUrl()
                    item.replayCount = model.getReplayCount()
                    item.streamInfo = model.getStreamInfo()
                    item.trackParam = model.trackParam

                    item.replayVideoSize = StringUtils.parseLong(
                        model.replayVideoSize,
                        0
                    )
                    item.videoFormat = if (model.replayVideoFormat.isEmpty()) null else model.replayVideoFormat

                    val videoInfo = model.video
                    // Stream urls are filled only when the video has a non-empty flv list.
                    // Otherwise videoFormat keeps the replay format set above, or null if that was
                    // empty.
                    if (!ListUtils.isListEmpty(videoInfo?.getFlvList())) {
                        // Key 0 is filled from LiveListInfo.FLV_SMOOTH entries, 1 from FLV_HD and
                        // 2 from FLV_UHD. Other video types are dropped, and a repeated type keeps
                        // its last url. The same map instance is stored as both videoPlayUrls and
                        // realPlayUrls.
                        val playUrls: MutableMap<Int, String> = HashMap()
                        for (flvInfoModel in model.video.getFlvList()) {
                            if (flvInfoModel.getVideoType() == LiveListInfo.FLV_SMOOTH) {
                                playUrls[0] = flvInfoModel.getVideoUrl()
                            } else if (flvInfoModel.getVideoType() == LiveListInfo.FLV_HD) {
                                playUrls[1] = flvInfoModel.getVideoUrl()
                            } else if (flvInfoModel.getVideoType() == LiveListInfo.FLV_UHD) {
                                playUrls[2] = flvInfoModel.getVideoUrl()
                            }
                        }
                        item.videoPlayUrls = playUrls
                        item.realPlayUrls = playUrls

                        // the UHD stream becomes the play url
                        for (flvInfoModel in model.video.getFlvList()) {
                            if (flvInfoModel.getVideoType() == FLV_UHD) {
                                item.url = flvInfoModel.getVideoUrl()
                                break
                            }
                        }
                        // Replaces the replay format whenever flv streams are present.
                        item.videoFormat = "http-live-flv"
                    }
                    if (channelId != "tab_idx") {
                        item.fromId = channelId
                    }
                    if (gridSum != null) {
                        // Each room gets a gridPos equal to its index only when the stored count
                        // is 0, so three rooms get 0, 1 and 2. indexOf compares by equality, so
                        // two equal rooms would both get the first index.
                        if (gridSum == 0) {
                            item.gridPos = liveRoomInfoList.indexOf(model)
                        }
                    }
                    item.styleType = IStyleServerType.VIDEO.styleType

                    listInfoList.add(item)
                }

                if (gridSum != null) {
                    if (gridSum == 0) {
                        // Records the room count, for example 3, for this channel and pull-down
                        // flag, and does so only after a response that assigned grid positions.
                        instance?.setGridSum(channelId, isPullDown, liveRoomInfoList.size)
                    }
                }
                return listInfoList
            }

            return null
        }
    }
}
