package com.heytap.yoli.plugin

import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.logicmanager.ABTestManager2
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.polltask.BasePollTask
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * 300,000 ms is 300 seconds, which is 5 minutes.
 */
private const val POLL_INTERVAL_MS = 300_000L // 5 分钟

/**
 * 插件跟随更新定时检查任务,每隔300秒执行一次
 */
object PluginCheckPollTask :
    BasePollTask(AppContextHolder.getInstance().appContext, "PluginCheckPollTask", POLL_INTERVAL_MS) {
    const val TAG = "PluginCheckPollTask"

    // 定义一个 Runnable 任务
    private val downloadCheckTask: NamedTask = object : NamedTask(TAG) {
        override fun execute() {
            try {
                ABTestManager2.getInstance().checkPluginDownload()
            } finally {
                // Completion is reported even when the download check throws.
                reportComplete(true)
            }
        }
    }
    /**
     * The task is marked running before the check is handed to a worker thread. reportComplete is called
     * from that thread.
     */
    override fun onPollRequest() {
        // 标记任务开始执行
        markRunning()
        LogHelper.v(TAG, "start checkPluginDownload");
        AppExecutors.runOnWorkThread(downloadCheckTask);
    }

}
