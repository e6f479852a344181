/*
 * Sets out the host-side reporting methods: a channel heartbeat keyed by an integer type, and
 * generic tagged events that carry string parameter maps.
 */
package com.teldafen.mobile.heytap.api

interface YY2OPDataReportAction {
    /**
     * 直播和运营心跳
     *
     * 类型|event_id|event_value
     *
     * 0|90001|开比直播间type_key字段拼接的字符串（anchorId_sid_ssid）
     *
     * 1|90002|JSON.stringify(window.info, null, " ")
     *
     * 时机：
     *
     * 1.频道切换时上报0：当前频道数据上报，event_value与开比规则一致，不需要传活动id
     *
     * 2.频道切换时上报1：前一个频道数据上报，event_value中需要包含对应的rec_info
     *
     * 3.退后台往后台切时上报
     *
     */
    fun syncChannelHeart(type: Int, params: Map<String, String>)

    /**
     * Generic event report: eventTag and eventId name the event, and params carries its string
     * fields.
     */
    fun report(eventTag: String, eventId: String, params: Map<String, String>)
}
