/*
 * Times one call that obtains the AbtManager instance and records it under the label ABTInstance.
 * Any Throwable is rethrown wrapped in Error in debug builds; otherwise it is logged and the cost
 * becomes -1. The task then logs the cost and thread, and reports a launch timeout only at 50 ms
 * or more.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.abt.AbtManager
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * 初始化 abt; the router and the account statistics points are set up by [ServiceInitTask]
 */
class AbtRouterStatsInitTask(
    private val application: Application,
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
): InitTask(name, initStrategy) {
    override fun run() {
        // 初始化ABT
        var costTs = 0L
        try {
            // Only the getInstance call lies between the two timestamps, so the logging below is
            // not counted in the cost.
            val startTs = System.currentTimeMillis()
            
            // ABT
            AbtManager.getInstance()
            
            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                // Debug builds rethrow; release builds log the failure.
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "ABTInstance", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            // -1 marks a failed init; because it is below 50, a failure is logged but never
            // reported as a timeout.
            costTs = -1L
        }
        
        // True only when the current thread's looper is the main looper; a thread without a looper
        // gives false.
        val mainThread = Looper.myLooper() == Looper.getMainLooper()
        
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread - (ABTInstance)")
        
        // Example: a 49 ms cost is only logged, while 50 ms or more goes to the timeout statistic
        // with the full process name and the negated main-thread flag.
        if (costTs >= 50) {
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "ABTInstance", !mainThread)
        }
    }
}
