/*
 * Formats statistic events and writes them to the logger, and does nothing when no logger was
 * given. The package name and version code are read lazily.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.common.Logger2
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * @Desp 数据统计上报处理类
 */
class StatHandler(
    val context: Context,
    val appCode: Int = HttpStatHelper.APP_CODE,
    val statisticCallback: StatisticCallback?,
    val logger: Logger2?,
    val executor: Executor = Executors.newSingleThreadExecutor()
    ) {

    private val packageName by lazy {
        context.packageName
    }

    /**
     * Any failure in the package lookup yields 0.
     */
    private val versionCode by lazy {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (ex: Throwable) {
            0
        }
    }

    /**
     * toMap keeps the last value of a repeated key, so the pairs ("a","1") and ("a","2") are
     * logged as {a=2}.
     */
    fun reportEvent(event: String, vararg keyValue: Pair<String, String?>) {
        logger?.let {
            it.log("IPv6 StatHandler", "event $event,value ${keyValue.toMap().toString()}")
        }
    }

}
