package com.heytap.yoli.init

import android.os.Looper
import android.util.Log
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.mid_kit.common.stat_impl.launch.LaunchStat
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * 初始化 ImageLoader
 */
class ImageLoaderInitTask(
        val taskStrategy: TaskStrategy,
        name: String,
        strategy: TaskStrategy
) : Task(name, strategy) {

    override fun run() {
        val startTime = System.currentTimeMillis()
        // The mode is read from AppSettings when the task runs. The measured time covers both the
        // settings read and setting the GSLB debug flag.
        ImageLoader2.setsIsGSLBDebugEnabled(AppSettings.isGslbSave())
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (glsb)")
        // Calls under 50 ms are only logged. At 50 ms or more they are also reported, flagged true
        // when off the main thread.
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "glsb",
                    !isMainThread
            )
        }
    }
}
