package com.heytap.yoli.init

import android.util.Log
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * Decides whether an [InitTask] may run in this process and at this moment, from its [InitStrategy]:
 * the process it names, debug-only tasks, and tasks that wait for the privacy consent or for the
 * network being allowed.
 */
object PrivacyChecker {

    const val TAG = "launch_check"

    /** A task runs only in the processes that [processes] names and not in [ignoreProcesses]. */
    @JvmStatic
    fun checkProcess(processes: Int, ignoreProcesses: Int, taskName: String = ""): Boolean {
        if ((processes and currentProcess) == 0 || (ignoreProcesses and currentProcess) != 0) {
            logRefuse(taskName, "different process")
            return false
        }
        return true
    }

    @JvmStatic
    fun check(task: InitTask): Boolean {
        val strategy = task.strategy
        if (strategy.onlyDebug && !CommonBuildConfig.DEBUG) {
            logRefuse(task.taskName, "only when debug")
            return false
        }
        if (strategy.needPrivacy && !hasAcceptPrivate()) {
            logRefuse(task.taskName, "need privacy auth")
            return false
        }
        if (strategy.needNet && !AppPrefs.getStateFlag()) {
            logRefuse(task.taskName, "need network permission")
            return false
        }
        return true
    }

    /** True once the user has agreed to the privacy terms (SplashActivity stores the flag). */
    @JvmStatic
    fun hasAcceptPrivate(): Boolean {
        return AppPrefs.getPrivacyFlag() != null
    }

    private fun logRefuse(name: String, reason: String) {
        Log.i(TAG, "$name-- REFUSE --$reason")
    }

    private val currentProcess: Int by lazy {
        ProcessInfoSupplier.getProcessValue2(AppContextHolder.getInstance().appContext)
    }
}
