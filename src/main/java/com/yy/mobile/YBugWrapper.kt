/*
 * Starts YBug only when the isYBugPro preference is true, using the channel key from
 * ServiceLocator and the log directory.
 */
package com.yy.mobile

import android.app.Application
import com.duowan.qa.ybug.YBug
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.baseapi.common.YBugChannelInfo
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import org.jetbrains.anko.runOnUiThread

/**
 * description: YBug接入
 */
object YBugWrapper {
    fun initYBugWrapper() {
        MLog.info("YBugWrapper", "initYBugWrapper")
        try {
            // 根据本地存储判断是否开启YBug
            if (CommonPref.getInstance().getBoolean("isYBugPro", false)) {
                val appContext = BasicConfig.getInstance().appContext
                // Inside the block, this is the app Context, cast to Application for YBug.start.
                appContext.runOnUiThread {
                    MLog.info("YBugWrapper", "ybug init")
                    YBug.start(
                        ServiceLocator.of(YBugChannelInfo::class.java).yBugChannelKey(),
                        this as Application,
                        BasicConfig.getInstance().logDirPath
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown here are logged and not rethrown.
            MLog.info("YBugWrapper", "YBug init error!")
        }
    }
}
