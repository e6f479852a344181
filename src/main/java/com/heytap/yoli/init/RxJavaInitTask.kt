/*
 * Installs the RxJava global error handler through AppInitializer and times the call under the
 * label push_RxJavaPlugins. A failure is rethrown as Error in debug builds, or logged with the
 * cost set to -1. The task then logs the cost and thread, and reports a timeout at 50 ms or more.
 */
package com.heytap.yoli.init

import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * 设置 RxJava 全局异常处理
 */
class RxJavaInitTask(
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
): InitTask(name, initStrategy) {
    override fun run() {
        var costTs = 0L
        try {
            val startTs = System.currentTimeMillis()
            // The two timestamps sit directly around this one call, so only the handler setup is
            // measured.
            AppInitializer.instance.setRxJavaErrorHandler()
            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                // In debug builds the Error escapes run, so the logging and timeout report below
                // do not happen.
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "push_RxJavaPlugins", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            // -1 marks failure and never reaches the 50 ms timeout threshold.
            costTs = -1L
        }
    
        val mainThread = Looper.myLooper() == Looper.getMainLooper()
    
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread - (push_RxJavaPlugins)")
    
        // Example: 50 ms is reported, 49 ms is only logged.
        if (costTs >= 50) {
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "push_RxJavaPlugins", !mainThread)
        }
    }
}
