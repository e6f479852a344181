/*
 * Holds one entry of the live home list: stream, replay and anchor fields, plus an optional list
 * of banner images. It hands the list adapter base class a payload, an id and a view type. The
 * view type comes only from the style given to setStyleType, which starts at 0.
 */
package com.heytap.yolilivetab.home_list.bean

import com.heytap.yolilivetab.home_list.adapter.base.BaseListItem
import com.heytap.yolilivetab.home_list.adapter.base.IStyleServerType

class LiveListItem : BaseListItem {
    var uid: String? = ""

    var cpUid: String? = ""
    var name: String? = null
    var sex = 0
    var avatar: String? = null

    var title: String = ""

    var type = 0

    /**
     * 封面地址url
     */
    var coverImg: String = ""
    var liveTitle: String? = null
    var liveId: String? = null
    var liveLabel: String? = null

    /**
     * 人气值
     */
    var popularity: Long = 0
    var sid: String? = null
    var ssid: String? = null
    var liveUrl: String? = null

    var livePlayTime: Long = 0

    var replayId: String = ""
    var replayUrl: String = ""

    var liveStatus: Int? = 0

    var sortIndex = 0

    var exposed = false

    var streamInfo = ""

    var sowingItems: List<SowingItem>? = null
    var parameter: Any? = null

    /**
     * The payload lives in parameter, so reading either one returns what setPayload last stored.
     */
    override fun getPayload(): Any? = parameter

    override fun setPayload(payload: Any?) {
        parameter = payload
    }

    private var styleType = 0
    /**
     * Always returns null, whatever uid or liveId hold.
     */
    override fun getId(): String? = null

    fun setStyleType(styleType: Int) {
        this.styleType = styleType
    }

    /**
     * Example: a style equal to SOWING_BANNER's gives 1. Any style matching none of the three
     * server types gives 0, the same as VIDEO.
     */
    override fun getViewType(): Int {
        return when (styleType) {
            //视频
            IStyleServerType.VIDEO.styleType -> {
                0
            }
            //轮播图
            IStyleServerType.SOWING_BANNER.styleType -> {
                1
            }
            IStyleServerType.NO_MORE.styleType -> {
                2
            }
            else -> {
                0
            }
        }
    }
}
