package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.spdt.annotation.Flavor139
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.HiidoStatisticApi

object ChatTipsReporter {

    private val categoryId = "10002"

    fun reportStep1() {
        sendStatistic("0001")
    }

    fun reportStep2() {
        sendStatistic("0002")
    }

    fun reportStep3() {
        sendStatistic("0003")
    }

    /**
     * All three steps share one category and differ only in event id, each sent under the
     * Flavor139 class.
     */
    private fun sendStatistic(eventId: String) {
        CoreManagerBase.getCore(HiidoStatisticApi::class.java)
                .sendEventKClass(Flavor139::class, categoryId, eventId)
    }
}
