/*
 * Decides whether a startup task may run by chaining four gates: process membership, debug-only,
 * privacy consent and network permission. canRunTask evaluates them in that order and
 * short-circuits, so only the first failing gate is logged. The current process's bit value is
 * read once, lazily, from ProcessInfoSupplier. Refusals are written only while logEnabled is set.
 */
package com.heytap.yoli.init

import android.util.Log
import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.yoli.app_instance.AppContextHolder
import kotlin.jvm.JvmStatic

object LaunchChecker {

    /**
     * Always false, so every debug-only task is refused.
     */
    private val debug = false

    var logEnabled = false

    const val TAG = "launch_check"


    fun canRunTask(task: Task) : Boolean {
        return checkProcess(task.strategy.priority, task.taskName)
                && checkDebugOnly(task.strategy.debugOnly, task.taskName)
                && checkPrivacy(task.strategy.needPrivacyAuth, task.taskName)
                && checkNetwork(task.strategy.needNetwork, task.taskName)
    }

    @JvmStatic
    fun checkProcess(processValue : Int, taskName: String = "") : Boolean {
        // processValue is a bitmask of allowed processes, so mask 0x3 (main or media) passes in
        // media (0x2) but fails in dcs (0x4); a current value of 0 lets every task through.
        if(currentProcess > 0 && ((processValue and currentProcess) == 0)) {
            logRefuse(taskName, "different process")
            return false
        }
        return true
    }

    @JvmStatic
    fun checkDebugOnly(debugOnly : Boolean, taskName: String = "") : Boolean {
        if(debugOnly && !debug) {
            logRefuse(taskName, "only when debug")
            return false
        }
        return true
    }

    @JvmStatic
    fun checkPrivacy(needPrivate : Boolean, taskName: String = "") : Boolean {
        if(needPrivate && !hasPrivacyAuth()) {
            logRefuse(taskName, "need privacy auth")
            return false
        }
        return true
    }

    @JvmStatic
    fun checkNetwork(needNetwork: Boolean, taskName: String = "") : Boolean {
        if(needNetwork && !hasNetworkPermission()) {
            logRefuse(taskName, "need network permission")
            return false
        }
        return true
    }

    @JvmStatic
    fun hasPrivacyAuth() : Boolean {
        // Any non-null stored agreement counts as consent.
        return AppSettings.getPrivacyAgree() != null
    }

    @JvmStatic
    private fun hasNetworkPermission() : Boolean {
        // Network use is gated on the stored privacy state, not on a system permission check.
        return AppSettings.isPrivacyStateAgreed()
    }

    @JvmStatic
    fun logRefuse(name: String?, reason: String) {
        // A null name suppresses the log, but the default empty name still logs.
        name ?: return
        log("$name-- REFUSE --$reason")
    }

    @JvmStatic
    fun log(msg: String) {
        if(logEnabled) {
            Log.i(TAG, msg)
        }
    }

    /**
     * Resolved on first access and never refreshed, so AppContextHolder must already hold the app
     * context by then.
     */
    private val currentProcess: Int by lazy {
        ProcessInfoSupplier.getProcessValue2(AppContextHolder.getInstance().appContext)
    }

}
