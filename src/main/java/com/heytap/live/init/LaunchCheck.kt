/*
 * Decides whether an init task may start by running its strategy through four checks in order:
 * process mask, debug-only, privacy and network. On refusal, a reason is logged through LogFacade,
 * but only when logging is switched on. The current process value is fetched once from
 * ProcessInfoSupplier and reused by every later check.
 */
package com.heytap.live.init

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * 用于判断的工具类，根据任务启动策略的值判断任务是否可以正常启动
 *
 */
object LaunchCheck {
    const val TAG = "launch_check"
    /**
     * While this is false, checkDebugOnly refuses every debug-only task.
     */
    private const val DEBUG_BUILD =
         false

    /**
     * 是否打印log, 直播中使用[LogFacade] 直接打印 log
     */
    private var logEnabled = false

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    fun isLogEnabled(): Boolean {
        return logEnabled
    }

    /**
     * 判断给定的任务是否满足启动策略
     *
     */
    fun canLaunch(task: InitTask): Boolean {
        // The && chain stops at the first failing check, so only that refusal is logged.
        return checkProcess(
            task.strategy.getIncludeProcess(),
            task.strategy.getExcludeProcess(), task.taskName
        ) && checkDebugOnly(
            task.strategy.isDebugOnly(),
            task.taskName
        ) && checkPrivacyAuthorized(
            task.strategy.isNeedPrivacy(),
            task.taskName

        ) && checkNetworkPermission(task.strategy.isNeedNetwork(), task.taskName)
    }

    /**
     * 判断当前进程参数
     */
    @JvmStatic
    fun checkProcess(includes: Int, excludes: Int, taskName: String = ""): Boolean {
        // A value of 0 means the process matched no known name, and the task is then allowed.
        if (currentProcess <= 0) {
            // we cannot tell current process
            return true
        }

        // 本类的检查逻辑，优先级为 exclude > include
        if (excludes and currentProcess == currentProcess) {
            val curProcessName: String? = ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext)
            logRefuse(
                taskName,
                "ignore process--current process name:$curProcessName"
            )
            return false
        }
        // For example, with includes MAIN = 1 in the live process, 1 and 8192 is 0, so the task is
        // refused.
        if (includes and currentProcess == 0) {
            val curProcessName: String? = ProcessInfoSupplier.getProcessFullName(AppContextHolder.getInstance().appContext)
            logRefuse(
                taskName,
                "different process--current process name:$curProcessName"
            )
            return false
        }
        return true
    }

    @JvmStatic
    fun checkDebugOnly(debugOnly: Boolean, taskName: String = ""): Boolean {
        if (debugOnly && !DEBUG_BUILD) {
            logRefuse(taskName, "only when debug")
            return false
        }
        return true
    }

    @JvmStatic
    fun checkPrivacyAuthorized(needPrivacy: Boolean, taskName: String = ""): Boolean {
        if (needPrivacy && !isPrivacyAuthorized()) {
            logRefuse(taskName, "need privacy auth")
            return false
        }
        return true
    }

    @JvmStatic
    fun checkNetworkPermission(needNetwork: Boolean, taskName: String = ""): Boolean {
        if (needNetwork
            && !hasNetworkPermission()
        ) {
            logRefuse(taskName, "need network permission")
            return false
        }
        return true
    }

    @JvmStatic
    fun logRefuse(task: String?, reason: String) {
        task?.let { log(it.toString() + "-- REFUSE --" + reason) }
    }

    @JvmStatic
    fun log(msg: String) {
        if (logEnabled) {
            LogFacade.i(TAG, msg)
        }
    }

    @JvmStatic
    fun isPrivacyAuthorized(): Boolean {
        // This always returns false, so any task that needs privacy is refused.
        return false
    }

    /**
     * 始终按有网络权限处理
     */
    @JvmStatic
    private fun hasNetworkPermission(): Boolean {
        return true
    }

    /**
     * The value is computed lazily on the first checkProcess call, so the application context must
     * be ready by then.
     */
    private val currentProcess: Int by lazy {
        ProcessInfoSupplier.getProcessValue(AppContextHolder.getInstance().appContext)
    }
}
