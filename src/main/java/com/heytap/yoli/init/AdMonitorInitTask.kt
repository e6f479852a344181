/*
 * Initializes the ad monitor manager with the application context, the device brand and region
 * read from the application, and null as the final argument. Like the other init tasks, it times
 * that call, logs the cost and thread kind under launch_init, and reports runs of 50 ms or more to
 * LaunchStat with the process name.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import android.util.Log
import com.heytap.mid_kit.common.stat_impl.launch.LaunchStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.ixtavio.cmn.biz.ext.BrandTool
import com.ixtavio.cmn.biz.ext.RegionTool
import com.ixtavio.monitor.api.AdMonitorManager

/**
 * 初始化广告监控
 */
class AdMonitorInitTask(
        private val application: Application,
        val taskStrategy: TaskStrategy,
        name: String,
        strategy: TaskStrategy
) : Task(name, strategy) {

    override fun run() {
        val startTime = System.currentTimeMillis()
        // BrandTool.getBrand(application) and RegionTool.getRegion(application) are evaluated inside the timed span, so their
        // cost counts toward "ad monitor" along with init itself.
        AdMonitorManager.getInstance()
                .init(application.applicationContext, BrandTool.getBrand(application), RegionTool.getRegion(application), null)
        val costTime = System.currentTimeMillis() - startTime
        // Looper.myLooper() returns null on a thread without a looper, so such a thread counts as
        // not main. It is then reported with the last flag true.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (ad monitor)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "ad monitor",
                    !isMainThread
            )
        }
    }
}
