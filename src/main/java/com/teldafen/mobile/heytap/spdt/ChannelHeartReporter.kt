/*
 * Passes channel heartbeat reports for the Flavor236Op build to the YY2OPDataReportAction obtained
 * through RepluginBridge, logging each report's params first.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.heytap.api.YY2OPDataReportAction
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.pcu.SpdtChannelHeart

@SpdtActual(Flavor236Op::class)
class ChannelHeartReporter : SpdtChannelHeart {

    /**
     * Always returns true, with no condition checked.
     */
    override fun thirdPartyEnable() = true

    override fun report(type: Int, params: Map<String, String>) {
        MLog.info("OPChannelHeart", "report: $params")
        // If getApi returns null, nothing is sent and an error is logged instead, so that report
        // is lost.
        RepluginBridge.getApi(YY2OPDataReportAction::class.java)?.apply {
            syncChannelHeart(type, params)
        } ?: MLog.error("OPChannelHeart", "The interface YY2OPDataReportAction has not been implemented.")
    }
}
