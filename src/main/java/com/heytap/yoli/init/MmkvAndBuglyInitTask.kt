/*
 * Initializes SharedPrefsManager with the application and, only in debug builds, calls
 * AppInitializer.initBugly, timing each call the same way. Elapsed milliseconds, or -1 on failure,
 * are logged under launch_init with the process end name and a main-thread flag, and 50 ms or more
 * is reported through LaunchTimeStat. The SharedPrefsManager step is skipped with no log when the
 * manager is already initialized, so running the task again does not initialize it twice. canInit
 * narrows the inherited check to beta, alpha or monkey versions of the application.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.sp.SharedPrefsManager

/**
 * 初始化 mmkv和bugly
 */
class MmkvAndBuglyInitTask(
    private val application: Application,
    private val outerStrategy: InitStrategy,
    key: String,
    strategy: InitStrategy,
) : InitTask(key, strategy) {

    override fun run() {
        // MMKV
        if(!SharedPrefsManager.isInitialized()){
            // An already initialized manager produces neither a timing log nor a timeout report,
            // since this whole block is skipped.
            val result = try {
                val start = System.currentTimeMillis()
                SharedPrefsManager.init(application)
                System.currentTimeMillis() - start
            } catch (e: Throwable) {
                // Rethrowing as Error in debug builds ends run before the Bugly step; release
                // builds log the failure and continue with -1.
                if (CommonBuildConfig.DEBUG) throw Error(e)
                CommonLog.e(
                    "InitTaskWrapper",
                    "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                    "mmkv",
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
                    .getProcessEndName(AppContextHolder.getInstance().appContext)} - $result ms - $isMainThread - (mmkv)")
            // The -1 from a failure is below the threshold, so only real durations of 50 ms or
            // more, such as 80, are reported.
            if (result >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    result,
                    ProcessInfoSupplier
                        .getProcessFullName(AppContextHolder.getInstance().appContext),
                    "mmkv",
                    !isMainThread
                )
            }
        }
        // Bugly
        if (CommonBuildConfig.DEBUG) {
            // This block is entered only when CommonBuildConfig.DEBUG is true, so a throw from
            // initBugly is always wrapped in an Error and rethrown rather than logged.
            val result = try {
                val start = System.currentTimeMillis()
                AppInitializer.initBugly(application)
                System.currentTimeMillis() - start
            } catch (e: Throwable) {
                if (CommonBuildConfig.DEBUG) throw Error(e)
                CommonLog.e(
                    "InitTaskWrapper",
                    "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                    "initBugly",
                    ProcessInfoSupplier
                        .getProcessEndName(AppContextHolder.getInstance().appContext),
                    e.javaClass.name,
                    e.message
                )
                -1L
            }
            val isMainThread = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init",
                "${
                    ProcessInfoSupplier
                        .getProcessEndName(AppContextHolder.getInstance().appContext)
                } - $result ms - ${
                    isMainThread
                } - (initBugly)")
            // Uses the same 50 ms threshold as the SharedPrefsManager step and passes the negated
            // main-thread flag as the last argument.
            if (result >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    result,
                    ProcessInfoSupplier
                        .getProcessFullName(AppContextHolder.getInstance().appContext),
                    "initBugly",
                    !isMainThread
                )
            }
        }
    }

    override fun canInit(): Boolean {
        // Short-circuits, so AppInfoUtils is not consulted when super.canInit() is false;
        // otherwise the task runs only for beta, alpha or monkey builds.
        return super.canInit() && (AppInfoUtils.isBetaOrAlphaVersion(application) || AppInfoUtils.isMonkeyVersion(application))
    }
}
