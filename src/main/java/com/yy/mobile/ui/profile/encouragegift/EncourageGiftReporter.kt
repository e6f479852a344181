/*
 * Sends encouragement-gift events to the Hiido statistics core; each public function passes one
 * fixed event code, together with business id 10202, to the private helper.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.teldafen.mobile.spdt.annotation.Flavor139
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.HiidoStatisticApi

/**
 * Function: 鼓励礼物数据上报
 */
object EncourageGiftReporter {
    private const val bizId = "10202"

    fun reportEvent0004() = reportEvent("0004")

     fun reportEvent0005() = reportEvent("0005")

     fun reportEvent0006() = reportEvent("0006")

    /**
     * Looks up the statistics core on every call instead of holding it.
     */
    private fun reportEvent(eventCode: String) {
        val hiidoStatisticApi = CoreManagerBase.getCore(HiidoStatisticApi::class.java)
        hiidoStatisticApi.sendEventKClass(
                Flavor139::class,
                bizId,
                eventCode
        )
    }
}
