/*
 * Bridges the MI2YY statistic reporter interface to the HiidoStatisticApi core, forwarding
 * recorded events tagged with Flavor139 and supplying the device id.
 */
package com.garvato.core.statistic.reporter

import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.miapi.MI2YYStatisticReporter
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.HiidoStatisticApi

object StatisticReporter : MI2YYStatisticReporter {
    override fun record(eventId: String?, labelId: String?, properties: Map<String, String>?): Boolean {
        // Null or blank ids are rejected with false and nothing is sent.
        if (eventId.isNullOrBlank() || labelId.isNullOrBlank()) {
            return false
        }
        if (properties == null){
            CoreManagerBase.getCore(HiidoStatisticApi::class.java).sendEvent(Flavor139::class.java, eventId, labelId)
        } else {
            // Properties are copied into a HashMap before sending with parameters.
            val reportMap = HashMap<String, String>()
            for ((k, v) in properties) {
                reportMap.put(k, v)
            }
            CoreManagerBase.getCore(HiidoStatisticApi::class.java).sendEventWithParams(Flavor139::class.java, eventId, labelId, reportMap)
        }
        return true
    }

    override fun getYYDeviceId(): String {
        // Falls back to an empty string when no id is available.
        return CoreManagerBase.getCore(HiidoStatisticApi::class.java)?.getHdid() ?: ""
    }
}
