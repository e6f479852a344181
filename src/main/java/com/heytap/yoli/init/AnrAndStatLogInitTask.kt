/*
 * Runs two startup steps in order: it starts ANRTracker listening, then calls
 * AppInitializer.openLog, and times and guards each step on its own. For each step it logs the
 * elapsed wall-clock milliseconds, or -1 on failure, under the launch_init tag, along with the
 * process end name and whether the calling thread is the main looper's thread. A step that takes
 * 50 ms or more is also reported through LaunchTimeStat with the full process name. In debug
 * builds a throwable from either step is wrapped in an Error and rethrown, so the second step is
 * skipped.
 */
package com.heytap.yoli.init

import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.utils.ANRTracker

/**
 * 初始化 ANRTracker 并打开统计 SDK 日志
 */
class AnrAndStatLogInitTask(
    private val outerStrategy: InitStrategy,
    key: String,
    strategy: InitStrategy,
) : InitTask(key, strategy) {

    /**
     * Each step sits in its own run block, so its local result and isMainThread names don't clash
     * with the other step's.
     */
    override fun run() {
        // ANRTracker
        run {
            // result is the duration in milliseconds when the call returns normally, or -1 when it
            // throws; for example, a start at 1000 and an end at 1062 give 62.
            val result = try {
                val start = System.currentTimeMillis()
                // 启动监控anr
                ANRTracker.startListening(null)

                System.currentTimeMillis() - start
            } catch (e: Throwable) {
                // Debug builds fail loudly here, while release builds fall through to the error
                // log and go on with the next step.
                if (CommonBuildConfig.DEBUG) throw Error(e)
                CommonLog.e(
                    "InitTaskWrapper",
                    "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                    "ANRTracker",
                    ProcessInfoSupplier
                        .getProcessEndName(AppContextHolder.getInstance().appContext),
                    e.javaClass.name,
                    e.message
                )
                -1L
            }
            // Compares the calling thread's looper with the main looper, so a background thread
            // with no looper counts as not main.
            val isMainThread = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init",
                "${ProcessInfoSupplier
                    .getProcessEndName(AppContextHolder.getInstance().appContext)} - $result ms - $isMainThread - (ANRTracker)")
            // A failed step yields -1 and never reaches the report; 62 ms would be reported, while
            // 49 ms is only logged.
            if (result >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    result,
                    ProcessInfoSupplier
                        .getProcessFullName(AppContextHolder.getInstance().appContext),
                    "ANRTracker",
                    !isMainThread
                )
            }
        }
        // 打开统计 SDK 日志
        run {
            val result = try {
                val start = System.currentTimeMillis()
                // Timed, logged and reported exactly like the ANRTracker step, under the label
                // open stat sdk log.
                AppInitializer.openLog()

                System.currentTimeMillis() - start
            } catch (e: Throwable) {
                if (CommonBuildConfig.DEBUG) throw Error(e)
                CommonLog.e(
                    "InitTaskWrapper",
                    "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                    "open stat sdk log",
                    ProcessInfoSupplier
                        .getProcessEndName(AppContextHolder.getInstance().appContext),
                    e.javaClass.name,
                    e.message
                )
                -1L
            }
            val isMainThread = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init",
                "${ProcessInfoSupplier
                    .getProcessEndName(AppContextHolder.getInstance().appContext)} - $result ms - $isMainThread - (open stat sdk log)")
            if (result >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    result,
                    ProcessInfoSupplier
                        .getProcessFullName(AppContextHolder.getInstance().appContext),
                    "open stat sdk log",
                    !isMainThread
                )
            }
        }
    }
}
