/*
 * Configures the account SDK for its release environment when the task runs. It times that one
 * call, logs the cost and whether it ran on the main thread under launch_init, and reports it to
 * LaunchStat once it reaches 50 ms.
 */
package com.heytap.yoli.init

import android.os.Looper
import android.util.Log
import com.heytap.mid_kit.common.stat_impl.launch.LaunchStat
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * 初始化 AccountSdk
 */
class AccountSdkInitTask(
        val taskStrategy: TaskStrategy,
        name: String,
        strategy: TaskStrategy
) : Task(name, strategy) {

    override fun run() {
        val startTime = System.currentTimeMillis()
        AccountAgent.config(AccountSDKConfig.Builder().env(AccountSDKConfig.ENV.ENV_RELEASE))
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (intergration)")
        // The threshold is inclusive: a 49 ms run is only logged, while a 50 ms run is also
        // reported. The last report argument is true when the task ran off the main thread.
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "intergration",
                    !isMainThread
            )
        }
    }
}
