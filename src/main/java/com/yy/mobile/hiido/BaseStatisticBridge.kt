/*
 * Forwards a statistic event to any BaseStatisticReporter the plugin bridge returns; if none is
 * returned, the call does nothing.
 */
package com.yy.mobile.hiido

import com.yy.mobile.baseapi.BaseStatisticReporter
import com.yy.mobile.bridge.RepluginBridge

object BaseStatisticBridge {
    fun reportToBaseReporter(
        uid: Long,
        eventId: String?,
        label: String?,
        properties: Map<String, String?>?
    ) {
        RepluginBridge.getApi(BaseStatisticReporter::class.java)?.record(uid, eventId, label, properties)
    }
}
