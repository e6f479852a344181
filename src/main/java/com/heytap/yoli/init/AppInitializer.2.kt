package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.customer.feedback.sdk.FeedbackHelper
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.statistics.NearMeStatistics
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.StatStateDispatcher
import com.heytap.yoli.utils.StatisticsInitializer
import com.ixtavio.cmn.biz.ext.b_2
import com.ixtavio.cmn.biz.ext.e_2
import com.ixtavio.monitor.api.AdMonitorManager

object AppInitializer {

    /**
     * 执行初始化步骤并返回耗时（毫秒）；失败时 debug 包直接抛出，其他情况记录日志并返回 -1
     */
    inline fun safe(method: String, block: () -> Long): Long {
        // Inline, so the block runs in the caller's frame. Catching Throwable means Errors from a
        // step are also absorbed in release builds.
        return try {
            block()
        } catch (e: Throwable) {
            // Debug builds fail fast, so a broken init step surfaces at once instead of only in
            // the log.
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            }
            // The -1 result is below the 50 ms threshold, so a failed step is logged here but
            // never reported as slow.
            CommonLog.e(
                "InitTaskWrapper",
                "method run cause exception. method: %s, process: %s, exception: %s, message: %s",
                method,
                ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext),
                e.javaClass.name,
                e.message
            )
            -1L
        }
    }

    /**
     * 依次初始化登录、图片、统计、反馈模块
     */
    class PrimaryInitTask(
        private val application: Application,
        private val strategy: InitStrategy,
        name: String,
        initStrategy: InitStrategy
    ) : InitTask(name, initStrategy) {
        /**
         * Each step has its own safe() wrapper. In release builds a failing step does not stop the
         * later ones. In debug builds the first failure aborts the rest of run().
         */
        override fun run() {
            // The timing covers only the block body: 0 means fast or instant, and -1 means the
            // step threw.
            val loginInit = AppInitializer.safe("login manager init") {
                val timestamp = System.currentTimeMillis()
                YoliLoginManager.getInstance().init()
                System.currentTimeMillis() - timestamp
            }
            // Checked after the block on the same thread, so it tells whether this run() is on the
            // main thread.
            val isMainThread = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $loginInit ms - $isMainThread - (login manager init)")
            // Steps at or above 50 ms are reported. For example, 49 ms is only logged, while 50 ms
            // is also sent with the negated main-thread flag.
            if (loginInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    loginInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "login manager init",
                    !isMainThread
                )
            }

            val fescoInit = AppInitializer.safe("fresco") {
                val timestamp = System.currentTimeMillis()
                ImageLoader2.getInstance(application)
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadFresco = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $fescoInit ms - $isMainThreadFresco - (fresco)")
            if (fescoInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    fescoInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "fresco",
                    !isMainThreadFresco
                )
            }

            val statisticsInit = AppInitializer.safe("statistic") {
                val timestamp = System.currentTimeMillis()
                StatisticsInitializer.initStatistics(application.applicationContext,true)
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadStatisticsInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $statisticsInit ms - $isMainThreadStatisticsInit - (statistic)")
            if (statisticsInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    statisticsInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "statistic",
                    !isMainThreadStatisticsInit
                )
            }

            val integrationInit = AppInitializer.safe("intergration") {
                val timestamp = System.currentTimeMillis()
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $integrationInit ms - $isMainThreadInit - (intergration)")
            if (integrationInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    integrationInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "intergration",
                    !isMainThreadInit
                )
            }

            // The log directory is the app cache dir, which the system may clear when storage runs
            // low.
            val feedbackInit = AppInitializer.safe("feedback") {
                val timestamp = System.currentTimeMillis()
                //反馈提供内部存储/data/data/mPackageName下面的目录
                FeedbackHelper.getInstance(application).setLogPath(application.cacheDir.absolutePath)
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadFeedbackInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $feedbackInit ms - $isMainThreadFeedbackInit - (feedback)")
            if (feedbackInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    feedbackInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "feedback",
                    !isMainThreadFeedbackInit
                )
            }

        }
    }

    /**
     * 统计相关初始化
     */
    class StatisticsInitTask(
        private val application: Application,
        private val strategy: InitStrategy,
        name: String,
        initStrategy: InitStrategy
    ) : InitTask(name, initStrategy) {

        /**
         * Runs statistics setup separately from PrimaryInitTask; its two steps follow the same
         * safe, log and threshold pattern.
         */
        override fun run() {
            // The switch is turned on before upload() in the same block. If setSwitchOn throws,
            // upload is skipped, and the reported time covers both calls.
            val setSwitchOn = AppInitializer.safe("NearMeStatistics.setSwitchOn") {
                val timestamp = System.currentTimeMillis()
                NearMeStatistics.setSwitchOn(application, true)
                StatStateDispatcher.upload()
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadSetSwitchOn = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $setSwitchOn ms - $isMainThreadSetSwitchOn - (NearMeStatistics.setSwitchOn)")
            if (setSwitchOn >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    setSwitchOn,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "NearMeStatistics.setSwitchOn",
                    !isMainThreadSetSwitchOn
                )
            }

            // Brand and region are read from the application at call time. The fourth argument is
            // passed as null.
            val monitorManagerInit = AppInitializer.safe("ad monitor") {
                val timestamp = System.currentTimeMillis()
                AdMonitorManager.getInstance().init(
                    application.applicationContext,
                    b_2.getBrand(application),
                    e_2.getRegion(application),
                    null
                )
                System.currentTimeMillis() - timestamp
            }
            val isMainThreadMonitorManagerInit = Looper.myLooper() == Looper.getMainLooper()
            CommonLog.i("launch_init", "${ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext)} - $monitorManagerInit ms - $isMainThreadMonitorManagerInit - (ad monitor)")
            if (monitorManagerInit >= 50) {
                LaunchTimeStat.statInitTimeOut(
                    AppContextHolder.getInstance().appContext,
                    monitorManagerInit,
                    ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext),
                    "ad monitor",
                    !isMainThreadMonitorManagerInit
                )
            }
        }
    }
}
