/*
 * Forwards event reports to StatisticService, tagged with the Flavor236Op class, and exposes the
 * service's hdid.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYDataReportAction
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.StatisticService

class OP2YYDataReportActionImpl : OP2YYDataReportAction {
    override fun report(eventId: String, labelId: String, params: Map<String, String>?) {
        // An empty eventId or labelId is only logged as an error; the event is still sent below.
        if (eventId.isEmpty() || labelId.isEmpty()) {
            MLog.error("OP2YYDataReportActionImpl", "error: eventId = $eventId, labelId= $labelId")
        }
        MLog.info("OP2YYDataReportActionImpl", "report: eventId = $eventId, labelId = $labelId, params = $params")
        CoreManagerBase.getCore(StatisticService::class.java).sendEventStatistic(
            Flavor236Op::class,
            eventId,
            labelId,
            params
        )
    }

    override fun getHdid(): String {
        // Returns an empty string when the service or its hdid is null.
        return CoreManagerBase.getCore(StatisticService::class.java)?.getHdid() ?: ""
    }
}
