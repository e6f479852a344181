/*
 * Turns live room protobuf records into SubscribeListData rows for the subscribe list and tags
 * rows with subscribeViewType values. toSubscribeList uses 1000, the recommendation wrapper uses
 * 1003, the header uses 1002 and the footer uses 1001. It also serializes an anchor's name, sex
 * and avatar to a JSON object and formats the fan count label.
 */
package com.heytap.live.business_module.subscribe.operator

import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.pb.PbLiveRoom
import com.heytap.live.utils.CountFormatter
import org.json.JSONStringer

object SubscribeDataConverter {

    fun toSubscribeList(dataList: List<PbLiveRoom.LiveRoom>, useSubscribeViewType: Boolean = true): MutableList<SubscribeListData> {
        val finishList = mutableListOf<SubscribeListData>()
        if (dataList.isNotEmpty()) {
            dataList.forEach {
                val data = SubscribeListData().apply {
                    cpUid = it.cpUid
                    name = it.name
                    title = it.title
                    sex = it.sex
                    avatar = it.avatar
                    coverImg = it.coverImg
                    sid = it.sid
                    ssid = it.ssid
                    streamInfo = it.streamInfo
                    followTime = it.followTime
                    fansNum = it.fansNum
                    liveStatus = it.liveStatus
                    followStatus = it.followStatus
                    timeLine = it.timeline
                    // Recommendation rows pass false and keep whatever subscribeViewType
                    // SubscribeListData sets by default, since they are nested inside the wrapper
                    // row.
                    if (useSubscribeViewType) {
                        subscribeViewType = 1000
                    }
                }
                finishList.add(data)
            }
        }
        return finishList
    }

    fun toRecommendList(dataList: List<PbLiveRoom.LiveRoom>): MutableList<SubscribeListData> {
        val finishList = mutableListOf<SubscribeListData>()
        // All rooms go into one wrapper row: three rooms give a one-item list whose recAnchorList
        // holds three rows. No rooms give an empty list rather than an empty wrapper.
        if (dataList.isNotEmpty()) {
            val recommendList = toSubscribeList(dataList, false)
            val data = SubscribeListData().apply {
                recAnchorList = recommendList
                subscribeViewType = 1003
            }
            finishList.add(data)
        }
        return finishList
    }

    fun createHeaderItem(): SubscribeListData {
        return SubscribeListData().apply {
            subscribeViewType = 1002
        }
    }

    fun createFooterItem(): SubscribeListData {
        return SubscribeListData().apply {
            subscribeViewType = 1001
        }
    }

    /**
     * 名称、性别和头像转json格式
     */
    fun toJson(dataInfo: LiveListInfo): String {
        val stringer = JSONStringer()
        stringer.`object`() // start the outermost object
        stringer.key("name").value(dataInfo.name)
        stringer.key("sex").value(dataInfo.sex)
        stringer.key("avatar").value(dataInfo.avatar)
        stringer.endObject()
        return stringer.toString()
    }

    /**
     * 粉丝数格式化成字符串
     */
    fun formatFansCount(fansCount: Long): String {
        // The label and the converted count are joined with one space, and both are read through
        // the application context.
        return AppContextHolder.getInstance().appContext.getString(R.string.live_anchor_fans) + " " + CountFormatter.unitConversion(fansCount, AppContextHolder.getInstance().appContext)
    }
}
