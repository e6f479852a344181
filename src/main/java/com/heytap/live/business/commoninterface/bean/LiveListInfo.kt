/*
 * Describes one live or replay entry that is shown in a list and handed to the player. It serves
 * both ListItem and Playable. getId builds an identity from cpUid, sid and replayId. getPlayUrl
 * picks the live url or the replay url by liveType. getViewType maps the server styleType to an
 * adapter view type. Serializable lets the whole object be passed around, and subclasses may
 * replace the view type.
 */
package com.heytap.live.business.commoninterface.bean

import com.heytap.browser.player.common.Playable
import com.heytap.live.business.commoninterface.a.ListIds
import com.heytap.live.business.commoninterface.constant.IStyleServerType
import java.io.Serializable

open class LiveListInfo : ListItem, Playable, Serializable {
    var uid: String = ""
    var cpUid: String = ""
    var sid: String? = null
    var ssid: String? = null
    var name: String? = null
    var avatar: String? = null
    var dashType: Int = 0
        private set
    var videoPlayUrls: Map<Int, String>? = null
    var realPlayUrls: Map<Int, String>? = null
    var url: String? = null
    var title: String = ""
    var coverImg: String = ""
    var liveStatus: Int = 0
    var livePlayCount: String? = null
    var livePlayTime: Long = 0
    var popularity: Long = 0
    var exposed: Boolean = false
    var liveRoomLabel: String = ""
    var subscriptLabel: String? = null
    var operationLabel: String? = null
    var replayId: String = ""
    var replayUrl: String = ""
    var replayVideoSize: Long = 0
    var modulePos: Int = 0
    var gridPos: Int = 0
    var pageMaxSize: Int = 0
    var isMute = false
        private set

    var trackParam: String? = null

    /** Running position among the list's normal (view type 0) items, set as pages are added. */
    var sortIndex: Int = 0

    var followStatus: Int = 0
    var fansNum: Long = 0
    var followTime: Long = 0
    var sex: Int = 0

    /** 回放进度  */
    var continuePosition: Long = 0

    var replayCount: Int? = 0
    var urlInvalideTime: Long = 0L
        private set

    var liveType: Int = 0
    var videoFormat: String? = ""
    var streamInfo: String = ""
    var sowingItems: List<SowingItem2>? = null
    var followList: List<SubscribeListData> = ArrayList()
    /**
     * Defaults to the live list id, so items not given another source report LIVE_LIST.
     */
    var fromId: String = ListIds.ListIdHolder.LIVE_LIST

    var timeLine: Long = 0

    /**
     * A null sid prints as "null": cpUid "a", sid null and replayId "" give "a_null_".
     */
    override fun getId(): String {
        return "${this.cpUid}_${this.sid}_${this.replayId}"
    }

    override fun getType(): String? {
        return this.videoFormat
    }

    /**
     * Live items (liveType 1 or 1001) use url, or an empty string when it is null; any other
     * liveType plays replayUrl, even if it is empty.
     */
    override fun getPlayUrl(): String {
        return if (isLiveOngoing()) {
            this.url ?: ""
        } else this.replayUrl
    }

    /**
     * Opaque per-item payload; setParameters replaces it and getParameter returns it as stored.
     */
    private var parameter: Any? = null

    override fun getParameter(): Any? {
        return this.parameter
    }

    override fun setParameters(parameters: Any?) {
        this.parameter = parameters
    }

    /**
     * 是否正在直播（liveType 为 1 或 1001）
     */
    fun isLiveOngoing(): Boolean {
        return (1 == this.liveType || 1001 == this.liveType)
    }


    var styleType = 0

    /**
     * Styles outside the four known ones also fall to 0, so unknown server styles render like
     * normal video items.
     */
    override fun getViewType(): Int {
        var type = 0
        if (styleType == IStyleServerType.VIDEO.styleType) {
            type = 0
        } else if (styleType == IStyleServerType.SOWING_BANNER.styleType) {
            type = 1
        } else if (styleType == IStyleServerType.NO_MORE.styleType) {
            type = 2
        } else if (styleType == IStyleServerType.SUBSCRIBE_RECOMMEND.styleType) {
            type = 3
        }
        return type
    }

    companion object {
        val FLV_SMOOTH = 1
        val FLV_HD = 2
        val FLV_UHD = 3
    }
}
