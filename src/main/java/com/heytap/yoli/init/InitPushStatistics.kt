/*
 * Startup task that runs StatisticsInitializer.initStatistics with the application context and
 * false, timing it in milliseconds. The outcome is logged under "launch_init" as process end name,
 * cost and main-thread flag. After a non-debug failure the cost is -1. Runs of 50 ms or more are
 * also reported to LaunchTimeStat under "push_statistic", together with the full process name.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.utils.StatisticsInitializer

class InitPushStatistics(
    private val application: Application,
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
) : InitTask(name, initStrategy) {

    public override fun run() {
        // Assigned in both branches, so it is set before logging. The elapsed time comes from two
        // System.currentTimeMillis readings, so a wall-clock change during the call can skew it.
        var costMs: Long
        try {
            val startRunTaskTime = System.currentTimeMillis()
            StatisticsInitializer.initStatistics(application.applicationContext, false)
            costMs = System.currentTimeMillis() - startRunTaskTime

        } catch (t: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(t)
            }
            CommonLog.e(
                "InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                "push_statistic", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext),
                t.javaClass.name, t.message
            )
            costMs = -1L
        }
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CommonLog.i(
            "launch_init", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext) + " - " + costMs + " ms - " + isMainThread + " - (push_statistic)"
        )
        if (costMs >= 50) {
            LaunchTimeStat.statInitTimeOut(
                AppContextHolder.getInstance().appContext,
                costMs,
                ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext),
                "push_statistic",
                !isMainThread
            )
        }
    }
}
