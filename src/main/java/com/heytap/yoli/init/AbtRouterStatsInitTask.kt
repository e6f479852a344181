package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat
import com.heytap.statistics.StatisticsSdk
import com.heytap.usercenter.accountsdk.UCDispatcherManager
import com.heytap.usercenter.accountsdk.UCIStatisticsDispatcher
import com.heytap.yoli.abt.AbtManager
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.route.VideoRouteInterceptor

/**
 * 初始化 abt 和 router 和 stats
 */
class AbtRouterStatsInitTask(
    private val application: Application,
    strategy: InitStrategy,
    name: String,
    initStrategy: InitStrategy
): InitTask(name, initStrategy) {
    /**
     * Three steps are timed and reported separately. costTs is reset before each one, so a step's
     * time or its -1 failure mark never leaks into the next.
     */
    override fun run() {
        // 初始化ABT
        var costTs = 0L
        try {
            val startTs = System.currentTimeMillis()
            
            // ABT
            AbtManager.getInstance()
            
            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                // In debug builds this Error leaves run(), so the router and stats setup are
                // skipped. Release builds log the failure and go on to the next step.
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "ABTInstance", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            costTs = -1L
        }
        
        // myLooper() is null on a thread without a looper, which counts as not the main thread.
        val mainThread = Looper.myLooper() == Looper.getMainLooper()
        
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread - (ABTInstance)")
        
        // Failures hold -1, so only successful steps taking 50 ms or more are reported. The last
        // argument is true when running off the main thread.
        if (costTs >= 50) {
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "ABTInstance", !mainThread)
        }
        
        // init router.
        costTs = 0L
        try {
            val startTs = System.currentTimeMillis()
            
            VideoRouteInterceptor.initARouter(false)

            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "aRouter.init", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            costTs = -1L
        }
        
        val mainThread2 = Looper.myLooper() == Looper.getMainLooper()
        
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread2 - (aRouter.init)")
        
        if (costTs >= 50) {
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "aRouter.init", !mainThread2)
        }

        //init stats
        costTs = 0L
        try {
            val startTs = System.currentTimeMillis()

            //账号信息 埋点
            UCDispatcherManager.getInstance().register(null, object : UCIStatisticsDispatcher {
                // Only arg1 and eventID are forwarded with the map; arg0 is dropped.
                override fun onStatistics(arg0: String?, arg1: String, eventID: String, statisticsMap: Map<String, String>) {
                    StatisticsSdk.onCommon(application, arg1, eventID, statisticsMap)
                }
            })
            
            costTs = System.currentTimeMillis() - startTs
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            }
            
            CommonLog.e("InitTaskWrapper", "method run cause exception. method: %s, process: %s, exception: %s, message: %s", "points", ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext), e.javaClass.name, e.message)
            costTs = -1L
        }
        
        val mainThread3 = Looper.myLooper() == Looper.getMainLooper()
        
        CommonLog.i("launch_init", "${ProcessInfoSupplier.instance.getProcessEndName(AppContextHolder.getInstance().appContext)} - $costTs ms - $mainThread3 - (points)")
        
        if (costTs >= 50) {
            LaunchTimeStat.statInitTimeOut(AppContextHolder.getInstance().appContext, costTs, ProcessInfoSupplier.instance.getProcessFullName(AppContextHolder.getInstance().appContext), "points", !mainThread3)
        }
    }
}
