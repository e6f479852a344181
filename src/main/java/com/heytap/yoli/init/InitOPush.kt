/*
 * Startup task that calls AppInitializer.registerOPush with the application and times the call.
 * The millisecond cost, process end name and main-thread flag go to the "launch_init" log. A
 * failure records -1 as the cost. A run of 50 ms or more is reported to LaunchTimeStat under
 * "registerOPush".
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

class InitOPush(
    private val application: Application,
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
) : InitTask(name, initStrategy) {

    public override fun run() {
        var costMs: Long
        try {
            val startRunTaskTime = System.currentTimeMillis()
            AppInitializer.instance.registerOPush(application)
            costMs = System.currentTimeMillis() - startRunTaskTime

        } catch (t: Throwable) {
            // Debug builds rethrow the failure wrapped in an Error, so the error log and the -1
            // cost below are reached only in other builds.
            if (CommonBuildConfig.DEBUG) {
                throw Error(t)
            }
            CommonLog.e(
                "InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                "registerOPush", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext),
                t.javaClass.name, t.message
            )
            costMs = -1L
        }
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CommonLog.i(
            "launch_init", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext) + " - " + costMs + " ms - " + isMainThread + " - (registerOPush)"
        )
        // For example, a 120 ms call is reported and a 49 ms call is not. The -1 failure cost
        // never passes this check.
        if (costMs >= 50) {
            LaunchTimeStat.statInitTimeOut(
                AppContextHolder.getInstance().appContext,
                costMs,
                ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext),
                "registerOPush",
                !isMainThread
            )
        }
    }
}
