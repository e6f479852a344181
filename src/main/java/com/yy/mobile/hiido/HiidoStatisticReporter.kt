/*
 * Sends each statistic event to HiidoSDK and logs it first. When the event also passes the report
 * filter, it sends the same event to the base reporter through BaseStatisticBridge. report is
 * reportWithProperties with no properties.
 */
package com.yy.mobile.hiido

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.uniondif.HiidoReportFilterConfig
import com.yy.mobile.util.log.MLog

object HiidoStatisticReporter {
    @JvmStatic
    fun report(uid: Long, eventId: String?, label: String?) {
        reportWithProperties(uid, eventId, label, null)
    }

    @JvmStatic
    fun reportWithProperties(
        uid: Long,
        eventId: String?,
        label: String?,
        properties: Map<String, String?>?
    ) {
        MLog.info("HiidoStatisticNewCoreImpl", buildLogMessage(uid, eventId, label, properties))

        HiidoSDK.instance().apply {
            val property = Property().apply {
                // A null map leaves the Property empty; otherwise each entry, including any null
                // value, is passed to putString.
                properties?.forEach { (key, value) ->
                    putString(key, value)
                }
            }
            reportEvent(uid, eventId, label, property)
        }

        // Also report to the base statistic reporter if the filter passes
        if (HiidoReportFilterConfig.getFilter().isReport(eventId, label)) {
            // The base reporter gets the original map, not the Property, so it sees the same
            // entries Hiido received.
            BaseStatisticBridge.reportToBaseReporter(uid, eventId, label, properties)
        }
    }

    private fun buildLogMessage(
        uid: Long,
        eventId: String?,
        label: String?,
        properties: Map<String, String?>?
    ): String {
        return "uid = $uid >> eventId = $eventId >> label = $label >> properties = $properties"
    }
}
