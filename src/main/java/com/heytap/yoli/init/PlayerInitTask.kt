/*
 * Runs AppInitializer's player setup for the application passed to the constructor and times it
 * under the label player. A failure is rethrown as Error in debug builds, or logged with the cost
 * set to -1. The cost, process end name and main-thread flag are then logged, and a timeout is
 * reported at 50 ms or more.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * 初始化 player
 */
class PlayerInitTask(
    private val application: Application,
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
): InitTask(name, initStrategy) {
    override fun run() {
        var costTs = 0L
        try {
            val startTs = System.currentTimeMillis()
            
            // The constructor's application is passed through here unchanged.
            AppInitializer.instance.initPlayer(application)
            
            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "player", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            // Failure is recorded as -1, which keeps it out of the timeout report below.
            costTs = -1L
        }
        
        // Checked after the work, on the thread that ran it; the timeout report receives the
        // negated value.
        val mainThread = Looper.myLooper() == Looper.getMainLooper()
        
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread - (player)")
        
        if (costTs >= 50) {
            // Example: a 120 ms player setup passes the 50 ms check and is reported with the full
            // process name.
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "player", !mainThread)
        }
    }
}
