/*
 * Wraps an InitTask, copying its name and strategy and delegating readiness to it. Any Throwable
 * from run is rethrown as an Error in debug builds. In release builds it is logged with the task
 * name, process name and exception, and the dispatcher keeps going.
 */
package com.heytap.yoli.init

import com.heytap.browser.common.log.CommonLog
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

class InitTaskWrapper(task: InitTask) : InitTask(task.taskName, task.strategy) {

    var task: InitTask = task

    override fun run() {
        try {
            task.run()
        } catch (e: Throwable) {
            if (CommonBuildConfig.DEBUG) {
                throw Error(e)
            } else {
                CommonLog.e(
                    TAG,
                    "Task run cause exception. task: %s, process: %s, exception: %s, message: %s",
                    task.taskName,
                    ProcessInfoSupplier.getProcessEndName(AppContextHolder.getInstance().appContext),
                    e.javaClass.name,
                    e.message
                )
            }
        }
    }

    override fun canInit(): Boolean {
        return task.canInit()
    }

    companion object {
        const val TAG = "InitTaskWrapper"
    }
}
