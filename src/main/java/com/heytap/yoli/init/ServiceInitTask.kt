/*
 * Sets up service components in a fixed order: the AbtCache instance, the router, push
 * registration, the notification strategy, and a bridge that forwards account-SDK statistics into
 * StatisticsSdk. Each step lives in its own private method, which measures only that step with
 * System.currentTimeMillis. The method logs the cost, a main-thread flag and a label under
 * launch_init. When the step took 50 ms or more, it also sends the same label and cost to
 * LaunchStat.reportAsyncCall, whose last argument is the negated main-thread flag.
 */
package com.heytap.yoli.init

import android.app.Application
import android.os.Looper
import android.util.Log
import com.heytap.mid_kit.common.stat_impl.launch.LaunchStat
import com.heytap.statistics.StatisticsSdk
import com.heytap.usercenter.accountsdk.UCDispatcherManager
import com.heytap.usercenter.accountsdk.UCIStatisticsDispatcher
import com.heytap.yoli.abt.AbtCache
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.push.strategy.imp.NotificationStrategy
import com.heytap.yoli.route.VideoRouteInterceptor

/**
 * 用于配置服务类组件
 */
class ServiceInitTask(
        private val application: Application,
        val taskStrategy: TaskStrategy,
        name: String,
        strategy: TaskStrategy
) : Task(name, strategy) {

    override fun run() {
        initABT()
        initARouter()
        initRegisterOPush()
        initNotificationStrategy()
        // initPoints runs last, so the statistics bridge is registered only after the push and
        // notification steps of this task have returned.
        initPoints()
    }

    private fun initABT() {
        val startTime = System.currentTimeMillis()
        // The value is discarded. The property is read only for the work its getter does, and that
        // work is what this span measures.
        AbtCache.instance
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (ABTInstance)")
        // Example: a 72 ms step on the main thread logs "72 ms - true - (ABTInstance)" and reports
        // 72 with the last flag false. A 30 ms step is logged but not reported.
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "ABTInstance",
                    !isMainThread
            )
        }
    }

    private fun initARouter() {
        val startTime = System.currentTimeMillis()
        VideoRouteInterceptor.initARouter(false)
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (aRouter.init)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "aRouter.init",
                    !isMainThread
            )
        }
    }

    private fun initRegisterOPush() {
        val startTime = System.currentTimeMillis()
        // Push registration is delegated to AppInitializer with the application. Any time spent
        // inside that call, including work on the calling thread, counts toward the registerOPush
        // label.
        AppInitializer.registerOPush(application)
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (registerOPush)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "registerOPush",
                    !isMainThread
            )
        }
    }

    private fun initNotificationStrategy() {
        val startTime = System.currentTimeMillis()
        // 访问该对象以触发其初始化
        NotificationStrategy
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (NotificationStrategy.create)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "NotificationStrategy.create",
                    !isMainThread
            )
        }
    }

    private fun initPoints() {
        val startTime = System.currentTimeMillis()
        // The dispatcher ignores its first argument. It forwards tag, event id and map unchanged
        // to StatisticsSdk.onCommon together with the application.
        UCDispatcherManager.getInstance().register(null, UCIStatisticsDispatcher { _, logTag, eventId, eventMap ->
            StatisticsSdk.onCommon(application, logTag, eventId, eventMap)
        })
        // The span covers only registering the dispatcher. Events that the dispatcher later
        // forwards to StatisticsSdk are not timed here.
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (points)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "points",
                    !isMainThread
            )
        }
    }
}
