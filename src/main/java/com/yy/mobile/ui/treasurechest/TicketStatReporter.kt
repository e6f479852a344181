/*
 * Sends statistics events under the fixed id through HiidoStatisticApi, tagged with Flavor139.
 * sendEventOne and sendEventTwo differ only in their event code.
 */
package com.yy.mobile.ui.treasurechest

import com.teldafen.mobile.spdt.annotation.Flavor139
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.HiidoStatisticApi
import kotlin.jvm.JvmStatic

object TicketStatReporter {
    private const val id = "10203"

    @JvmStatic
    fun sendEventOne(vararg param: String) {
        sendStat("0001", *param)
    }

    @JvmStatic
    fun sendEventTwo(vararg param: String) {
        sendStat("0002", *param)
    }

    private fun sendStat(event: String, vararg extra: String) {
        val service = CoreFactory.getCore(HiidoStatisticApi::class.java)
        val extendMap = HashMap<String, String>()
        // Extras are keyed by position: sendEventOne("a", "b") sends event 0001 with {key0=a,
        // key1=b}.
        extra.forEachIndexed { index, s ->
            extendMap["key$index"] = s
        }
        service.sendEventKClass(Flavor139::class, id, event, extendMap)
    }
}
