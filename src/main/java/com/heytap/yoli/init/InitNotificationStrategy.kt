/*
 * Startup task that references the NotificationStrategy object so it initializes, and measures
 * that in milliseconds. The cost, process end name and main-thread flag are logged under
 * "launch_init", with -1 as the cost when initialization throws. A cost of 50 ms or more is also
 * sent to LaunchTimeStat as an init timeout tagged "NotificationStrategy.create". In debug builds
 * a failure is rethrown as an Error rather than logged.
 */
package com.heytap.yoli.init

import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.push.strategy.imp.NotificationStrategy

class InitNotificationStrategy(
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
) : InitTask(name, initStrategy) {
    public override fun run() {
        var costMs: Long
        try {
            val startRunTaskTime = System.currentTimeMillis()
            // referencing the object triggers its initialization
            NotificationStrategy
            costMs = System.currentTimeMillis() - startRunTaskTime

        } catch (t: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(t)
            }
            CommonLog.e(
                "InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                "NotificationStrategy.create", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext),
                t.javaClass.name, t.message
            )
            costMs = -1L
        }
        // On a thread without a Looper, myLooper returns null, so that thread counts as not main.
        // The negated flag is what statInitTimeOut receives as its last argument.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CommonLog.i(
            "launch_init", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext) + " - " + costMs + " ms - " + isMainThread + " - (NotificationStrategy.create)"
        )
        if (costMs >= 50) {
            LaunchTimeStat.statInitTimeOut(
                AppContextHolder.getInstance().appContext,
                costMs,
                ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext),
                "NotificationStrategy.create",
                !isMainThread
            )
        }
    }
}
