/*
 * Passes a statistics event to the BaseStatisticReporter returned by the plugin bridge; when the
 * bridge yields null, the event is dropped without error.
 */
package com.yy.mobile.hiido

import com.yy.mobile.baseapi.BaseStatisticReporter
import com.yy.mobile.bridge.RepluginBridge

object HiidoReportForwarder {
    fun onReport(uid: Long, eventId: String?, label: String?, properties: Map<String?, String?>?) {
        val reporter: BaseStatisticReporter? = RepluginBridge.getApi(BaseStatisticReporter::class.java)
        reporter?.record(uid, eventId, label, properties)
    }
}
