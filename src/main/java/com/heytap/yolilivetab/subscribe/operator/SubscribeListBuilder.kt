/*
 * Converts protobuf live room lists into SubscribeListData items for the followed-anchors list,
 * using subscribeViewType to tell row kinds apart. Live rooms are 1000, the end marker is 1001,
 * the empty state is 1002 and recommended anchors are 1003. The live and recommended builders both
 * run the private overload and then wrap its rows in one container item, so the caller gets a
 * single element holding the nested list. That overload also shares state with GridSumCache: while
 * the cached sum is zero, it records grid positions and then stores the count of live rooms. The
 * remaining helpers format fan counts and build a small JSON string from an item.
 */
package com.heytap.yolilivetab.subscribe.operator

import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.data.GridSumCache
import com.heytap.live.pb.PbLiveRoom
import com.heytap.yolilivetab.utils.NumberFormatter
import com.heytap.yoli.app_instance.AppContextHolder
import org.json.JSONStringer

object SubscribeListBuilder {
    /**
     * 构建已关注直播数据
     */
    fun getSubscribeListData(channelID: String, pageMaxSize: Int, dataList: MutableList<PbLiveRoom.LiveRoom>, code: Int = 0): MutableList<SubscribeListData> {
        val subscribeListDataList: MutableList<SubscribeListData> = mutableListOf()
        if (dataList.isEmpty()) {
            return subscribeListDataList
        }
        var subscribeListData: SubscribeListData
        for (data in dataList) {
            subscribeListData = SubscribeListData()
            subscribeListData.cpUid = data.cpUid
            subscribeListData.name = data.name
            subscribeListData.title = data.title
            subscribeListData.sex = data.sex
            subscribeListData.avatar = data.avatar
            subscribeListData.coverImg = data.coverImg
            subscribeListData.sid = data.sid
            subscribeListData.ssid = data.ssid
            subscribeListData.streamInfo = data.streamInfo
            subscribeListData.liveStatus = data.liveStatus
            subscribeListData.followTime = data.followTime
            subscribeListData.fansNum = data.fansNum
            subscribeListData.pageMaxSize = pageMaxSize
            subscribeListData.code = code
            subscribeListData.operationLabel = data.operationLabel.name
            subscribeListData.replayCount = data.replayCount
            subscribeListData.popularity = data.popularity
            // For channel "tab_idx", fromId keeps whatever default SubscribeListData gives it.
            if (channelID != "tab_idx") {
                subscribeListData.fromId = channelID
            }
            subscribeListDataList.add(subscribeListData)
        }
        return subscribeListDataList
    }

    /**
     * isAddViewType 添加前面的viewType，推荐主播不需要
     */
    private fun getSubscribeListData(channelID: String, dataList: MutableList<PbLiveRoom.LiveRoom>, isAddViewType: Boolean = true): MutableList<SubscribeListData> {
        // A null cache instance leaves this null, which turns off both the grid positions and the
        // cache update below.
        val livingGridSum = GridSumCache.getInstance()?.getLivingGridSum()
        val subscribeListDataList: MutableList<SubscribeListData> = mutableListOf()
        if (dataList.isEmpty()) {
            return subscribeListDataList
        }
        var subscribeListData: SubscribeListData
        for (data in dataList) {
            subscribeListData = SubscribeListData()
            subscribeListData.cpUid = data.cpUid
            subscribeListData.name = data.name
            subscribeListData.title = data.title
            subscribeListData.sex = data.sex
            subscribeListData.avatar = data.avatar
            subscribeListData.coverImg = data.coverImg
            subscribeListData.sid = data.sid
            subscribeListData.ssid =  data.ssid
            subscribeListData.streamInfo = data.streamInfo
            subscribeListData.followTime = data.followTime
            subscribeListData.fansNum = data.fansNum
            subscribeListData.liveStatus = data.liveStatus
            subscribeListData.followStatus = data.followStatus
            subscribeListData.subscriptLabel = data.subscriptLabel.name
            subscribeListData.liveRoomLabel = data.liveRoomLabel.name
            subscribeListData.timeLine = data.timeline
            subscribeListData.liveType = data.type
            subscribeListData.operationLabel = data.operationLabel.name
            subscribeListData.replayCount = data.replayCount
            subscribeListData.popularity = data.popularity
            if (isAddViewType) {
                if (livingGridSum != null && livingGridSum == 0) {
                    // indexOf returns the first equal element. With three distinct rooms and a
                    // cached sum of 0, the positions are 0, 1 and 2; a repeated room would get the
                    // index of its first copy.
                    subscribeListData.gridPos = dataList.indexOf(data)
                }
                subscribeListData.subscribeViewType = 1000
            } else {
                //推荐主播
                subscribeListData.subscribeViewType = 1003
            }
            subscribeListData.fromId = channelID
            subscribeListDataList.add(subscribeListData)
        }
        // Runs only when the cached sum was exactly 0 on entry, so the example above writes 3.
        // Later calls then see a non-zero sum and stop setting gridPos.
        if (livingGridSum != null && livingGridSum == 0 && isAddViewType) {
            GridSumCache.getInstance()?.setLivingGridSum(subscribeListDataList.size)
        }
        return subscribeListDataList
    }

    /**
     * 构建已关注为空的数据
     */
    fun getSubscribeListEmptyData(): SubscribeListData {
        // The empty-state item carries only its view type, with every other field left at its
        // default.
        val subscribeListData = SubscribeListData()
        subscribeListData.subscribeViewType = 1002
        return subscribeListData
    }

    /**
     * 构建已关注到底的数据
     */
    fun getSubscribeListEndData(): SubscribeListData {
        val subscribeListData = SubscribeListData()
        subscribeListData.subscribeViewType = 1001
        return subscribeListData
    }

    /**
     * 构建推荐主播
     */
    fun getRecAnchorListData(dataList: MutableList<PbLiveRoom.LiveRoom>): MutableList<SubscribeListData> {
        val subscribeListDataList: MutableList<SubscribeListData> = mutableListOf()
        // Empty input returns an empty list rather than a wrapper holding an empty nested list.
        if (dataList.isEmpty()) {
            return subscribeListDataList
        }
        // Passing false gives every nested row view type 1003 and keeps this path away from
        // GridSumCache.
        val livingListData = getSubscribeListData("10006", dataList, false)
        val subscribeListData = SubscribeListData()
        subscribeListData.recAnchorList = livingListData
        subscribeListData.subscribeViewType = 1003
        subscribeListDataList.add(subscribeListData)
        return subscribeListDataList
    }

    /**
     * 构建直播中
     */
    fun getSubcribeLivingData(channelID: String, dataList: MutableList<PbLiveRoom.LiveRoom>): MutableList<SubscribeListData> {
        val subscribeListDataList: MutableList<SubscribeListData> = mutableListOf()
        if (dataList.isEmpty()) {
            return subscribeListDataList
        }
        // Uses the default isAddViewType of true, so this call may set gridPos on the rows and
        // update GridSumCache.
        val livingListData = getSubscribeListData(channelID, dataList)
        val subscribeListData = SubscribeListData()
        subscribeListData.subscribeLivingList = livingListData
        subscribeListData.subscribeViewType = 1000
        subscribeListDataList.add(subscribeListData)
        return subscribeListDataList
    }

    /**
     * 获取粉丝数文案
     */
    fun getFans(fans: Long): String {
        // The result is the localised fans label, a space, then the count as formatted by
        // NumberFormatter.unitConversion.
        return AppContextHolder.getInstance().appContext.getString(R.string.live_anchor_fans) + " " + NumberFormatter.unitConversion(fans, AppContextHolder.getInstance().appContext)
    }

    /**
     * 拼接数据
     */
    fun splicingExtendFromInfo(dataInfo: SubscribeListData): String {
        val stringer = JSONStringer()
        // Backticks are needed because object is a Kotlin keyword. The output has the form
        // {"name":…,"sex":…,"avatar":…} with the keys in this order.
        stringer.`object`()
        stringer.key("name")?.value(dataInfo.name)
        stringer.key("sex")?.value(dataInfo.sex)
        stringer.key("avatar")?.value(dataInfo.avatar)
        stringer.endObject()
        return stringer.toString()
    }
}
