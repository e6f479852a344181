/*
 * Removes the task center's local data: the taskFile in the app's files directory and every row of
 * the task table.
 */
package com.heytap.mid_kit.common.taskcenter.task

import com.heytap.browser.tools.util.AssetFileUtils
import com.heytap.mid_kit.common.utils.DaoProvider
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import java.io.File

object LocalRepo {
    private const val TAG = "LocalRepo"
    /**
     * Lazy so the application context is only read on first use.
     */
    private val configFileLazy = lazy {
        val appContext = AppContextHolder.getInstance().appContext
        File(appContext.filesDir, "taskFile")
    }

    private val configFile get() = configFileLazy.value

    fun deleteConfigFile() {
        AssetFileUtils.deleteFile(configFile)
        // The file is removed on the calling thread, but row deletion is only queued on the disk
        // IO executor and may finish after this returns.
        AppExecutors.diskIO().execute(DeleteAllTasksRunnable)
    }

    private object DeleteAllTasksRunnable : Runnable {
        override fun run() {
            DaoProvider.getInstance().taskDataDao().deleteAllTasks()
        }
    }
}
