package com.heytap.okhttp.extension

import com.heytap.common.api.StreamTimingInfo
import com.heytap.common.util.intOrZero
import com.heytap.ipswitcher.DnsSwitcher
import com.heytap.nearx.taphttp.core.HeyCenter

internal class StrategyVersionHandler(
    private val ipSwitcher: DnsSwitcher,
    private val center: HeyCenter,
    private val productId: Long
) : StreamTimingInfo {
    override fun handleRspHeader(url: String, headerGet: (String) -> String?) {
        // Each comma-separated "id:version" entry is checked, and only an id equal to productId
        // is applied. Entries without a colon are ignored.
        headerGet("TAP-APP-CONF-VER")?.split(",")?.forEach { entry ->
            entry.split(":").let {
                if (it.size >= 2) {
                    val configId = it.first().toLongOrNull()
                    // A non-numeric version is passed on as 0.
                    val version = it[1].toIntOrNull().intOrZero()
                    if (configId != null && configId == productId) {
                        ipSwitcher.notifyStrategyVersionUpdated(version)
                    }
                }
            }
        }
    }
}
