/*
 * Formats stat events and, in the shown code, only writes them to the debug log as the event id
 * plus the key/value pairs folded into a map.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.common.Logger2
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class IpStatHelper constructor(
    val context: Context,
    val appCode: Int = HttpStatHelper.APP_CODE,
    val statisticCallback: StatisticCallback?,
    val logger: Logger2?,
    val executor: Executor = Executors.newSingleThreadExecutor()
) {

    private val packageName by lazy {
        context.packageName
    }
    private val versionCode by lazy {
        // Any failure in the package lookup yields 0 instead of an exception.
        kotlin.runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionCode }
            .getOrElse { 0 }
    }

    fun onEvent(event: String, vararg keyValue: Pair<String, String>) {
        // If two pairs share a key, toMap keeps the last one; with a null logger nothing is
        // recorded.
        logger?.d("IPv6 StatHandler", "event $event,value ${keyValue.toMap().toString()}")

    }
}
