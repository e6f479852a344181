/*
 * Wires the long-video SDK into the app in a fixed order. User info and statistics hooks are
 * registered before LongVideoSDK.initialize runs, then callbacks, the deep-link API and watch-task
 * reporting are set up. Last, EnvConfig gets a provider for the service configuration.
 */
package com.heytap.modoulesupport.longvideo

import android.app.Application
import com.heytap.browser.common.log.CommonLog
import com.heytap.longvideo.api.stat.EnvConfig
import com.heytap.longvideo.core.app.LongVideoSDK
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.modoulesupport.longvideo.callback.LongVideoCallbackRegistrar
import com.heytap.modoulesupport.longvideo.statistic.StatisticModule
import com.heytap.modoulesupport.longvideo.task.TaskModule
import com.heytap.modoulesupport.longvideo.userinfo.UserInfoRegistrar

class LongVideoModule {
    companion object {
        fun init(context: Application) {
            CommonLog.d("LongVideo", " init.....")
            UserInfoRegistrar.init()
            StatisticModule.init()

            LongVideoSDK.initialize(context)
            LongVideoCallbackRegistrar.init()
            ApiModule.init()
            TaskModule.init()
            // The provider reads AppPrefs on every call rather than caching, so a configuration
            // changed after init is what the SDK sees next.
            EnvConfig.setServiceConfig(object : EnvConfig.ServiceConfigProvider {
                override fun getServiceConfig(): String? {
                    return AppPrefs.getEnvConfig()
                }
            })
        }
    }
}
