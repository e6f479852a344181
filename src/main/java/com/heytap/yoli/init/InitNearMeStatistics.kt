/*
 * Runs one startup task that switches the statistics SDK on for the application and then calls
 * StatStateDispatcher.upload, timing both together in wall-clock milliseconds. The cost, the
 * process end name and whether the task ran on the main thread are logged under "launch_init". A
 * failure records a cost of -1. A run taking 50 ms or more is also reported to LaunchTimeStat with
 * the full process name. In debug builds a failure is rethrown as an Error instead of being
 * logged.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.statistics.StatisticsSdk
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.StatStateDispatcher

/**
 * 近邻统计初始化
 * Push_NearMeStatistics
 */
class InitNearMeStatistics(
    private val application: Application,
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
) : InitTask(name, initStrategy) {
    public override fun run() {
        // Declared without an initializer, so the success path and the catch block must each
        // assign it. The catch writes -1, which stays below the 50 ms threshold, so a failed run
        // is logged but never reported as slow.
        var costMs: Long
        try {
            val startRunTaskTime = System.currentTimeMillis()
            StatisticsSdk.setSwitchOn(application, true)
            StatStateDispatcher.upload()
            costMs = System.currentTimeMillis() - startRunTaskTime

        } catch (t: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(t)
            }
            CommonLog.e(
                "InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                "Push_NearMeStatistics.setSwitchOn", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext),
                t.javaClass.name, t.message
            )
            costMs = -1L
        }
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CommonLog.i(
            "launch_init", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext) + " - " + costMs + " ms - " + isMainThread + " - (Push_NearMeStatistics.setSwitchOn)"
        )
        if (costMs >= 50) {
            LaunchTimeStat.statInitTimeOut(
                AppContextHolder.getInstance().appContext,
                costMs,
                ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext),
                "Push_NearMeStatistics.setSwitchOn",
                !isMainThread
            )
        }
    }
}
