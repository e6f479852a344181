/*
 * Copies the GSLB test preference from AppPrefs into ImageLoader2's GSLB debug switch and times
 * the step under the label glsb. A failure is rethrown as Error in debug builds, or logged with
 * the cost set to -1. The task then writes a launch_init log line and reports a timeout when the
 * cost reaches 50 ms.
 */
package com.heytap.yoli.init

import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * 设置[ImageLoader2]的 GSLB 调试开关
 */
class GslbInitTask(
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
): InitTask(name, initStrategy) {
    override fun run() {
        var costTs = 0L
        try {
            val startTs = System.currentTimeMillis()
            
            // The preference is read once per run; this task does not follow later changes to it.
            ImageLoader2.setsIsGSLBDebugEnabled(AppPrefs.isGSLBTestEnabled());
            
            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                // In debug builds the failure leaves run here, so the log line and timeout report
                // below are skipped.
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "glsb", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            // A cost of -1 stays under the 50 ms threshold, so failures never produce a timeout
            // report.
            costTs = -1L
        }
        
        val mainThread = Looper.myLooper() == Looper.getMainLooper()
        
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread - (glsb)")
        
        // Example: 50 ms or more triggers the report; 12 ms is only written to the log.
        if (costTs >= 50) {
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "glsb", !mainThread)
        }
    }
}
