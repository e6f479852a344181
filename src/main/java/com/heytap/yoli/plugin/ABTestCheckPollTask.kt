/*
 * Singleton poll task built on HalfDayPollTask with the application context. Its doTask logs, then
 * asks ABTestNotifier to refresh when due.
 */
package com.heytap.yoli.plugin

import android.annotation.SuppressLint
import com.heytap.abt.api.log.LogHelper
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.utils.ABTestNotifier
import com.heytap.yoli.utils.HalfDayPollTask

/**
 * ABTest 配置定时检查任务
 */
@SuppressLint("StaticFieldLeak")
object ABTestCheckPollTask :
    HalfDayPollTask(AppContextHolder.getInstance().appContext, "ABTestCheckPollTask"), Runnable {
    const val TAG = "ABTestCheckPollTask"
    override fun doTask() {
        LogHelper.v(TAG, "start ABTestCheckPollTask")
        // Only the main process refreshes, the same process gate that initAbTest uses for
        // ABTestManager; other processes only log.
        if (ProcessUtil.isMainProcess()) {
            ABTestNotifier.refreshIfDue()
        }
    }
}
