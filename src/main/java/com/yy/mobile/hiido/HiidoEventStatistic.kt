/*
 * Reports a counted statistics event to the SDK and, when the filter config allows the event id
 * and label, also forwards the same call to a reporter found through the plugin bridge. Both
 * overloads end in the four-argument version, which logs, converts the map, reports and then
 * forwards, in that order.
 */
package com.yy.mobile.hiido

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.uniondif.HiidoReportFilterConfig
import com.yy.mobile.util.log.MLog

object HiidoEventStatistic {

    /**
     * 通用事件统计
     *
     * @param uid 用户id
     * @param eventId 事件id
     * @param label 事件标签
     * @param properties 附加参数
     */
    @JvmStatic
    fun sendEventStatistic(uid: Long, eventId: String?, label: String?, properties: Map<String?, String?>?) {
        MLog.info("HiidoStatisticNewCoreImpl", getStatisticLog(uid, eventId, label, properties))
        val hiidoSDK = HiidoSDK.instance()
        val property = Property()
        // Null properties leave the Property empty, but the forwarder still receives null rather
        // than an empty map.
        if (properties != null) {
            for (entry in properties.entries) {
                property.putString(entry.key, entry.value)
            }
        }
        hiidoSDK.reportTimesEvent(uid, eventId, label, property)
        // The filter only gates forwarding; the SDK report above runs on every call.
        if (HiidoReportFilterConfig.getFilter().isReport(eventId, label)) {
            HiidoReportForwarder.onReport(uid, eventId, label, properties)
        }
    }

    private fun getStatisticLog(uid: Long, eventId: String?, label: String?, properties: Map<String?, String?>?): String {
        return "uid = $uid >> eventId = $eventId >> label = $label >> properties = $properties"
    }

    /**
     * 通用事件统计
     *
     * @param uid 用户id
     * @param eventId 事件id
     * @param label 事件标签
     */
    @JvmStatic
    fun sendEventStatistic(uid: Long, eventId: String?, label: String?) {
        sendEventStatistic(uid, eventId, label, null)
    }
}
