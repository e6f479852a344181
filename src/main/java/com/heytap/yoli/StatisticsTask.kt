/*
 * Timed NamedTask that switches NearMeStatistics on for the context and then initializes
 * ScenePacketConstants, the same pair initCommonServices runs inline; the elapsed time goes to
 * DEBUG_BOOT.
 */
package com.heytap.yoli

import android.content.Context
import android.util.Log
import com.heytap.browser.tools.NamedTask
import com.heytap.statistics.NearMeStatistics
import com.heytap.yoli.statistic_api.stat.ScenePacketConstants

class StatisticsTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
): NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        NearMeStatistics.setSwitchOn(context, true)
        ScenePacketConstants.init()
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
