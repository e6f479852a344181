/*
 * Reads the TAP-APP-CONF-VER response header, splits it into comma-separated "id:version" entries
 * and passes each one to the trace store's update check.
 */
package com.heytap.okhttp.extension

import com.heytap.common.api.StreamTimingInfo
import com.heytap.common.util.intOrZero
import com.heytap.common.util.longOrZero
import com.heytap.okhttp.trace.TraceSettingStore

internal class TraceResponseHandler(private val trace: TraceSettingStore) : StreamTimingInfo {
    override fun handleRspHeader(url: String, headerGet: (String) -> String?) {
        headerGet("TAP-APP-CONF-VER")?.split(",")?.let { versions ->
            versions.forEach { v ->
                v.split(":").let {
                    // Entries with fewer than two parts are skipped, and parts past the second are
                    // ignored, e.g. "7:3:x" gives checkUpdate(7, 3). No id filter is applied here.
                    if (it.size >= 2) {
                        val configId = it.first().toLongOrNull().longOrZero()
                        val version = it[1].toIntOrNull().intOrZero()
                        trace.checkUpdate(configId, version)
                    }
                }
            }
        }
    }
}
