/*
 * Holds one live-list entry as mutable fields set after construction, and exposes it through
 * ListItem so a list can choose a view type from styleType. The payload property has no storage of
 * its own and reads and writes the extra field. The id property has no backing value.
 */
package com.heytap.live.business_module.home_list.bean

import com.heytap.live.business_module.home_list.adapter.base.IStyleServerType
import com.heytap.live.business_module.home_list.adapter.base.ListItem

/**
 * 直播列表中的单个条目数据.
 */
class LiveRoomItem : ListItem {
    /**
     * Payload and extra are the same field, so setting payload overwrites extra.
     */
    override var payload: Any?
        get() = extra
        set(payload) {
            this.extra = payload
        }

    /**
     * Always returns null; neither ssid nor sid is consulted, so this class never supplies a
     * non-null id.
     */
    override val id: String?
        get() = null

    override val viewType: Int
        get() = when (styleType) {
            IStyleServerType.VIDEO.styleType -> 0
            IStyleServerType.SOWING_BANNER.styleType -> 1
            IStyleServerType.NO_MORE.styleType -> 2
            else -> 0
        }

    // 是否是关注的主播
    var followed: Boolean = false

    //服务端下发的样式类型，决定列表项的视图类型
    var styleType: Int = 0

    //类型,直播或者回放
    var type: Int = 0

    // 房间ID
    var ssid: String? = null

    var sid: String? = null


    //房间标题
    var title: String = ""


    //播放时长
    var livePlayTime: Long = 0


    var liveTag: String? = null


    //直播名称
    var liveLabel: String? = null


    //直播状态
    var liveStatus: Int = 0

    //直播城市
    var liveCity: String? = null

    //房间封面
    var coverImg: String = ""


    //回放地址
    var replayUrl: String = ""


    //性别
    var sex: Int = 0

    //直播流信息
    var streamInfo: String = ""


    //回放ID
    var replayId: String = ""


    //房间人气
    var popularity: Long = 0


    //房间房主UID
    var uid: String = ""


    //房间房主CPUID
    var cpUid: String = ""


    //房间房主用户名
    var name: String? = null
    var subtitle: String = ""
    var avatar: String? = null
    var sowingItems: List<SowingItem2>? = null

    var rank: Int? = 0
    var extra: Any? = null

}
